/*
 * The server's list of banks that Gson fills from the bank and payment-mode answer.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import java.util.List;

/**
 * The banks the user can pay into.
 */
public class GetBankAndPaymentModeResponse {
    private List<Bank> banks;

    public List<Bank> getBanks() {
        return banks;
    }
}
