/*
 * Wraps one nested Data object that holds six wallets, each as a boolean flag paired with a double
 * amount, read only through getters. Absent values default to false and 0.0, so a wallet missing
 * from the answer looks like one not in use with a zero amount.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Response;

/**
 * The user's wallets: for each one a flag that it is in use and its amount.
 */
public class BalanceResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Prepaid, utility, bank, card, registration (ID) and package wallets.
     */
    public static class Data {
        /**
         * Each flag's getter keeps the is prefix of its field, so isBalance returns the flag while
         * getBalance returns the amount.
         */
        private boolean isBalance;
        private double balance;
        private boolean isUBalance;
        private double uBalance;
        private boolean isBBalance;
        private double bBalance;
        private boolean isCBalance;
        private double cBalance;
        private boolean isIDBalance;
        private double idBalnace;
        /**
         * The getters keep the field spellings as written, getIdBalnace and getPacakgeBalance, so
         * callers must use those exact names.
         */
        private boolean isPacakgeBalance;
        private double pacakgeBalance;

        public boolean isBalance() {
            return isBalance;
        }

        public double getBalance() {
            return balance;
        }

        public boolean isUBalance() {
            return isUBalance;
        }

        public double getuBalance() {
            return uBalance;
        }

        public boolean isBBalance() {
            return isBBalance;
        }

        public double getbBalance() {
            return bBalance;
        }

        public boolean isCBalance() {
            return isCBalance;
        }

        public double getcBalance() {
            return cBalance;
        }

        public boolean isIDBalance() {
            return isIDBalance;
        }

        public double getIdBalnace() {
            return idBalnace;
        }

        public boolean isPacakgeBalance() {
            return isPacakgeBalance;
        }

        public double getPacakgeBalance() {
            return pacakgeBalance;
        }
    }
}
