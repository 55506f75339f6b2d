/*
 * Holds the DTH plan answer with getters only; its fields are set by deserialization. Data and
 * DataPA are not Serializable themselves. Their record lists, ArrayLists of Serializable records,
 * are what can go into an intent, while DataRP is sent whole.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DTH plans, in one of three shapes: data, dataRP or dataPA. The parts handed to the plan screen
 * are Serializable.
 */
public class DthPlanInfoResponse {
    /**
     * Boxed, so a missing field leaves it null, and unboxing it for an int comparison would then
     * throw NullPointerException.
     */
    private Integer statuscode;
    private Data data;
    private DataRP dataRP;
    private DataPA dataPA;

    public Integer getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }

    public DataRP getDataRP() {
        return dataRP;
    }

    public DataPA getDataPA() {
        return dataPA;
    }

    /**
     * Plans as a list of records.
     */
    public static class Data {
        private ArrayList<Record> records;

        public ArrayList<Record> getRecords() {
            return records;
        }
    }

    /**
     * Plans as a response list, plus a single record that carries the heavy-refresh message.
     */
    public static class DataRP implements Serializable {
        /**
         * DthPlanInfoActivity lists exactly these records when it is given the responseRP extra.
         */
        private ArrayList<Record> response;
        private RPRecords records;

        public ArrayList<Record> getResponse() {
            return response;
        }

        public RPRecords getRecords() {
            return records;
        }
    }

    /**
     * The single record of dataRP.
     */
    public static class RPRecords implements Serializable {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Plans as a list of records, in the PA shape.
     */
    public static class DataPA {
        private ArrayList<Record> records;

        public ArrayList<Record> getRecords() {
            return records;
        }
    }

    /**
     * One plan: amount, validity and description.
     */
    public static class Record implements Serializable {
        private String amount;
        private String validity;
        /**
         * The plan screens show it on its own line under the amount and validity, and return it as
         * desc when the plan is chosen.
         */
        private String desc;

        public String getAmount() {
            return amount;
        }

        public String getValidity() {
            return validity;
        }

        public String getDesc() {
            return desc;
        }
    }
}
