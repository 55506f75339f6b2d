package com.melvevia.ambikamultiservicesgeneral.Util;

import java.util.List;

/**
 * The banks the user can pay into.
 */
public class GetBankAndPaymentModeResponse {
    private Integer statuscode;
    private String msg;
    private List<Bank> banks;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public List<Bank> getBanks() {
        return banks;
    }
}
