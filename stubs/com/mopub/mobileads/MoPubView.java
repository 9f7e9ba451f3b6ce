// Stand-in for the MoPub ad view (ad service, not rebuilt): no network, a load only marks it loaded.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {
    public boolean loaded;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The id is ignored here; MoPub's view uses it to pick its ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        loaded = true;
    }
}
