// Stand-in for the ad SDK's banner view, which is an ad service and is not fetched: loading an ad
// shows a plain "Ad" placeholder in its place.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unlike the SDK's AdView, which is a ViewGroup, this is a TextView.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
