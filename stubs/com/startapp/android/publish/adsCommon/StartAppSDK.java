// Stand-in for the StartApp SDK (ad service, not rebuilt): init keeps the ids it is given.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String devId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
