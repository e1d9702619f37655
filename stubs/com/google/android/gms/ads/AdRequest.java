// Stand-in for the Google Mobile Ads SDK's ad request: carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code given to a load that has no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
