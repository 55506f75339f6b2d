/*
 * Wraps a single BBPSResponse whose bill fields, amount included, are Strings as sent, plus two
 * booleans for editing and paying. Everything is read through getters only.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Response;

/**
 * A fetched bill, as answered by the BBPS bill fetch.
 */
public class FetchBillResponse {
    private BBPSResponse bBPSResponse;

    public BBPSResponse getbBPSResponse() {
        return bBPSResponse;
    }

    /**
     * The bill's details and whether it can be paid now and at another amount.
     */
    public static class BBPSResponse {
        private String refID;
        private String amount;
        private String customerName;
        private String billNumber;
        private String dueDate;
        /**
         * Both flags default to false when absent, so a missing value reads as an amount that
         * cannot be edited and a payment that is not enabled.
         */
        private boolean iseditable;
        private boolean isEnablePayment;

        public String getRefID() {
            return refID;
        }

        public String getAmount() {
            return amount;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getDueDate() {
            return dueDate;
        }

        public boolean getIseditable() {
            return iseditable;
        }

        public boolean isEnablePayment() {
            return isEnablePayment;
        }
    }
}
