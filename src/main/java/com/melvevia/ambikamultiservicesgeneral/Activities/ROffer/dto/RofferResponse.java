/*
 * A deserialized holder with getters only. Serializing the outer object also writes every Offer in
 * its list, which is why Offer must implement Serializable as well.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The R-offers for one mobile number, handed whole to the R-offer screen.
 */
public class RofferResponse implements Serializable {
    private ArrayList<Offer> offers;

    public ArrayList<Offer> getOffers() {
        return offers;
    }

    public static class Offer implements Serializable {
        private String amount;
        private String desc;

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }
    }
}
