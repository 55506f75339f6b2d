/*
 * Holds the DTH customer-info answer as plain fields with getters only; there are no setters or
 * constructors, so values come from deserialization. The outer object is not Serializable. Only
 * the nested Data or DataPA object is put in an intent, and DthConsumerInfoScreen tells the two
 * apart with instanceof.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DTH customer info, in one of two shapes: data or dataPA. Unlike the plan answers, its
 * statuscode is a String. Both shapes are Serializable, as they are handed to the info screen.
 */
public class DTHInfoResponse {
    private String statuscode;
    private String msg;
    private Data data;
    private DataPA dataPA;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public DataPA getDataPA() {
        return dataPA;
    }

    /**
     * Customer info as a list of records.
     */
    public static class Data implements Serializable {
        /**
         * DthConsumerInfoScreen reads only the first record of this list, so any further records
         * are never shown there.
         */
        private ArrayList<Record> records;

        public ArrayList<Record> getRecords() {
            return records;
        }
    }

    /**
     * Customer info in the PA shape: a status (0 when found) and its data.
     */
    public static class DataPA implements Serializable {
        private int status;
        /**
         * Typed as PAData, which extends Record, so the info screen can read it through the same
         * Record getters as the list form.
         */
        private PAData data;

        public int getStatus() {
            return status;
        }

        public PAData getData() {
            return data;
        }
    }

    /**
     * One subscriber's details.
     */
    public static class Record implements Serializable {
        /**
         * Every value is kept as the text the server sent, including balance and the recharge
         * amount. The screen therefore prints these values without any number formatting.
         */
        private String customerName;
        private String planName;
        private String balance;
        private String monthlyRecharge;
        private String nextRechargeDate;
        private String status;

        public String getCustomerName() {
            return customerName;
        }

        public String getPlanName() {
            return planName;
        }

        public String getBalance() {
            return balance;
        }

        public String getMonthlyRecharge() {
            return monthlyRecharge;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * The subscriber's details in the dataPA form.
     */
    public static class PAData extends Record {
    }
}
