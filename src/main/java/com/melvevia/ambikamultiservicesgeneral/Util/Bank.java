/*
 * Holds one bank's flag for whether it takes QR payment, sent between screens as a Serializable.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import java.io.Serializable;

/**
 * A bank the user can pay into. Serializable so that it can travel in an Intent.
 */
public class Bank implements Serializable {
    private boolean isqrenable;

    public boolean isIsqrenable() {
        return isqrenable;
    }
}
