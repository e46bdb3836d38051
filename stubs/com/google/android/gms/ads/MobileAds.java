// Stand-in for the ad SDK's MobileAds, which is an ad service and is not fetched: it only lets the
// app's ad calls run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
