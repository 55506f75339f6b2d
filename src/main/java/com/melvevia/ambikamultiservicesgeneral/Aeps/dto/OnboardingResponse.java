/*
 * A deserialized holder with getters only. sdkType is a primitive and reads 0 when absent, while
 * sdkDetail, bcResponse and panid stay null when the answer leaves them out.
 */
package com.melvevia.ambikamultiservicesgeneral.Aeps.dto;

import java.util.List;

/**
 * The outlet onboarding answer: which AEPS SDK to use with its credentials, the BC details, or a
 * PAN id.
 */
public class OnboardingResponse {
    private int sdkType;
    private SdkDetail sdkDetail;
    private List<BcResponse> bcResponse;
    private String panid;

    public int getSdkType() {
        return sdkType;
    }

    public SdkDetail getSdkDetail() {
        return sdkDetail;
    }

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }

    public String getPanid() {
        return panid;
    }
}
