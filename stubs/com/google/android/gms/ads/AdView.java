/* Stand-in for the Google Mobile Ads AdView: an empty frame that keeps its layout size, draws nothing and asks no network; the ads SDK is not served here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private int loadRequestCount;

    public AdView(Context context) {
        super(context);
        setWillNotDraw(true);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
    }

    /** Records the request; no ad is shown. */
    public void loadAd(AdRequest request) {
        loadRequestCount++;
    }

    /** How many times loadAd was called. */
    public int getLoadRequestCount() {
        return loadRequestCount;
    }
}
