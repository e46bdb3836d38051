// Stand-in for the ad SDK's AdRequest, which is an ad service and is not fetched: an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
