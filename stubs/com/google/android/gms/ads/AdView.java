// Stand-in for the AdMob SDK's banner view (ad service, not rebuilt): no network, a load only marks it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void destroy() {
        loaded = false;
    }

    /**
     * Empty here, unlike AdMob's, which resumes and pauses the view's processing.
     */
    public void resume() {
    }

    public void pause() {
    }
}
