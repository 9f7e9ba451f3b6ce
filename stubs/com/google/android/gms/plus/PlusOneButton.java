// Stand-in for the Google+ +1 button (sign-in service, not rebuilt): it keeps the page it points at.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
    public String url;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request code is ignored here; Google's button uses it when starting its +1 activity.
     */
    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }
}
