/*
 * A pair set once in the constructor and never changed, since there are no setters. The amount
 * stays text, so any formatting is done by whoever builds it.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * One wallet as shown in the wallet lists: its name and its amount as text.
 */
public class BalanceType {
    private String walletName;
    private String amount;

    public BalanceType(String walletName, String amount) {
        this.walletName = walletName;
        this.amount = amount;
    }

    public String getWalletName() {
        return walletName;
    }

    public String getAmount() {
        return amount;
    }
}
