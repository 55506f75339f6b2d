/*
 * Wraps the operator and circle lists in a single data object. No constructor or setter fills
 * these fields, so each stays null until a reader sets it, and callers must check getData() and
 * both lists before use.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Response;

import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;

import java.util.ArrayList;
import java.util.List;

/**
 * The operators and circles the app can recharge, cached as JSON after each fetch.
 */
public class NumberListResponse {
    /**
     * Null until the data object is filled by a reader.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The operator and circle lists.
     */
    public static class Data {
        private ArrayList<OperatorList> operators;
        private List<CircleList> cirlces;

        public ArrayList<OperatorList> getOperators() {
            return operators;
        }

        public List<CircleList> getCirlces() {
            return cirlces;
        }
    }
}
