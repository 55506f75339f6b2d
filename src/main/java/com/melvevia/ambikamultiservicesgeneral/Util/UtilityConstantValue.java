/*
 * Holds settings flags on one shared enum instance, so every reader sees the same values.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

/**
 * Values set from the signed-in user's settings.
 */
public enum UtilityConstantValue {
    INSTANCE;

    /**
     * True when the operator of a number is looked up on the server (HLR) rather than by prefix.
     */
    public boolean hlrLookupPref;
}
