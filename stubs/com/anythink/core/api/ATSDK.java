// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: the SDK's start.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
        Log.d("ATSDK", "init " + appId);
    }
}
