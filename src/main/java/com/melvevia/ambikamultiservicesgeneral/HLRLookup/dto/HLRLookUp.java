/*
 * Both ids are boxed Integers, so unboxing a missing one into an int throws NullPointerException.
 */
package com.melvevia.ambikamultiservicesgeneral.HLRLookup.dto;

/**
 * The operator and circle a mobile number belongs to. Either may be missing (null).
 */
public class HLRLookUp {
    private Integer oid;
    private Integer circleID;

    public Integer getOid() {
        return oid;
    }

    public Integer getCircleID() {
        return circleID;
    }
}
