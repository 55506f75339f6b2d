/*
 * Carries a status code, a message and a data object holding the operator's optional fields. The
 * status code is a boxed Integer, so it is null when never set and must be checked before it is
 * unboxed.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Response;

import com.melvevia.ambikamultiservicesgeneral.Api.Object.OperatorOptional;

import java.util.List;

/**
 * The optional input fields an operator asks for.
 */
public class OperatorOptionalResponse {
    private Integer statuscode;
    private String msg;
    private Data data;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * The operator's optional fields.
     */
    public static class Data {
        private List<OperatorOptional> operatorOptionals;

        public List<OperatorOptional> getOperatorOptionals() {
            return operatorOptionals;
        }
    }
}
