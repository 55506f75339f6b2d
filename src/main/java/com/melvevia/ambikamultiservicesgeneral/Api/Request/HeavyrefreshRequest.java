/*
 * Passes all seven arguments unchanged, and in the same order, to the ROfferRequest constructor,
 * and adds no fields of its own.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Request;

import com.melvevia.ambikamultiservicesgeneral.Util.ROfferRequest;

/**
 * Asks for a DTH heavy refresh of one account; it carries the same fields as ROfferRequest.
 */
public class HeavyrefreshRequest extends ROfferRequest {

    public HeavyrefreshRequest(String oid, String accountNo, String appid, String imei, String regKey, String version, String serialNo) {
        super(oid, accountNo, appid, imei, regKey, version, serialNo);
    }
}
