/*
 * Carries one string that is set at construction and read back unchanged. No other data travels
 * with the event.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

/**
 * EventBus event telling the open screens that something changed, such as "balanceUpdate" or
 * "companyProfile".
 */
public class ActivityActivityMessage {
    private String message;

    public ActivityActivityMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
