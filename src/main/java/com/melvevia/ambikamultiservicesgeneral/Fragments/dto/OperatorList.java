/*
 * Holds one operator's data as plain fields with getters, but no constructor or setters. Fields
 * therefore keep their defaults unless a reader fills them by reflection. Every field is a string,
 * int or boolean, so Java serialization needs nothing extra.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments.dto;

import java.io.Serializable;

/**
 * One operator: its id and type, the rules for its account number and amount, and its support
 * details. Serializable so that it can travel in a Bundle or an Intent.
 */
public class OperatorList implements Serializable {
    /**
     * Kept as a string, although the provider adapter parses it as an integer when a row is
     * tapped.
     */
    private String oid;
    private String name;
    private String opType;
    private boolean isActive;
    private String startWith;
    /**
     * The amount limits are kept as text, and the provider adapter passes them on unchanged.
     */
    private String min;
    private String max;
    /**
     * Both lengths are ints, and the provider adapter converts each to a string before handing it
     * on.
     */
    private int length;
    private int lengthMax;
    private String accountName;
    private String accountRemak;
    private String image;
    private String tollFree;
    private boolean isAccountNumeric;
    private boolean isPartial;
    private boolean bbps;
    private boolean isBilling;

    public String getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public String getOpType() {
        return opType;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getStartWith() {
        return startWith;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public int getLength() {
        return length;
    }

    public int getLengthMax() {
        return lengthMax;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountRemak() {
        return accountRemak;
    }

    public String getImage() {
        return image;
    }

    public String getTollFree() {
        return tollFree;
    }

    public boolean isAccountNumeric() {
        return isAccountNumeric;
    }

    public boolean getIsPartial() {
        return isPartial;
    }

    public boolean getBBPS() {
        return bbps;
    }

    public boolean getIsBilling() {
        return isBilling;
    }
}
