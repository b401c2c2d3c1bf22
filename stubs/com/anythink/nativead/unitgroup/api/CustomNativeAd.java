// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: a network's native ad, here an express one
// whose media view is handed in.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {

    private final View mMediaView;

    public CustomNativeAd(View mediaView) {
        mMediaView = mediaView;
    }

    public View getAdMediaView() {
        return mMediaView;
    }

    public boolean isNativeExpress() {
        return true;
    }
}
