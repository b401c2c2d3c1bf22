package com.velrano.ttahc;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.unity3d.player.UnityPlayer;
import com.velrano.ttahc.toponad.ADConstants;
import com.velrano.ttahc.toponad.ADManager;

/**
 * The game's activity: Unity's view with the ad container laid over it.
 */
public class UnityPlayerActivity extends Activity {

    /** The running activity, which the ads are shown in. */
    public static UnityPlayerActivity nAppActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nAppActivity = this;
        setContentView(new UnityPlayer(this));
        FrameLayout adContainer = new FrameLayout(this);
        addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATSDK.init(this, ADConstants.TOPON_APP_ID, ADConstants.TOPON_APP_KEY);
        ADManager.Init(this, adContainer);
    }
}
