/*
 * Gson parses the login answer into these classes, so each field name must match its JSON key
 * exactly; a renamed field silently stays at its default. Strings stay null and booleans stay
 * false when their key is missing. LoginActivity reads isHLRLookup from this object before it
 * opens the dashboard.
 */
package com.melvevia.ambikamultiservicesgeneral.Login.dto;

/**
 * The login answer: the signed-in user with the settings that switch the app's features on and
 * off.
 */
public class LoginResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The signed-in user, its session and its feature settings.
     */
    public static class Data {
        /**
         * Identity, contact and outlet details of the signed-in user, all kept as text, including
         * the ids.
         */
        private String userID;
        private String roleID;
        private String roleName;
        private String name;
        private String mobileNo;
        private String emailID;
        private String outletName;
        private String address;
        private String loginTypeID;
        /**
         * Both session values are plain strings copied as received, and nothing here relates one
         * to the other.
         */
        private String sessionID;
        private String session;
        /**
         * Feature switches follow, each a primitive boolean, so a key absent from the answer reads
         * as false.
         */
        private boolean isAddMoney;
        private boolean isPaymentGateway;
        private boolean isUPI;
        private boolean isDMTWithPipe;
        private boolean isROffer;
        private boolean isDoubleFactor;
        private boolean isDTHInfo;
        private boolean isDTHInfoCall;
        private boolean isShowPDFPlan;
        private boolean isHeavyRefresh;
        private boolean isRealAPIPerTransaction;
        /**
         * LoginActivity copies this into UtilityConstantValue.hlrLookupPref on every login and on
         * every launch that finds a stored login.
         */
        private boolean isHLRLookup;

        public String getUserID() {
            return userID;
        }

        public String getRoleID() {
            return roleID;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getName() {
            return name;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getEmailID() {
            return emailID;
        }

        public String getOutletName() {
            return outletName;
        }

        public String getAddress() {
            return address;
        }

        public String getLoginTypeID() {
            return loginTypeID;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getSession() {
            return session;
        }

        public boolean getIsAddMoney() {
            return isAddMoney;
        }

        public boolean getIsPaymentGateway() {
            return isPaymentGateway;
        }

        public boolean getIsUPI() {
            return isUPI;
        }

        public boolean getIsDMTWithPipe() {
            return isDMTWithPipe;
        }

        public boolean getIsROffer() {
            return isROffer;
        }

        public boolean getIsDoubleFactor() {
            return isDoubleFactor;
        }

        public boolean getIsDTHInfo() {
            return isDTHInfo;
        }

        public boolean getIsDTHInfoCall() {
            return isDTHInfoCall;
        }

        public boolean getIsShowPDFPlan() {
            return isShowPDFPlan;
        }

        public boolean getIsHeavyRefresh() {
            return isHeavyRefresh;
        }

        public boolean getIsRealAPIPerTransaction() {
            return isRealAPIPerTransaction;
        }

        public boolean getIsHLRLookup() {
            return isHLRLookup;
        }
    }
}
