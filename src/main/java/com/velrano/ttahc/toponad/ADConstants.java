package com.velrano.ttahc.toponad;

public class ADConstants {

    // Placeholders: put the app's own ids from the AnyThink (TopOn) dashboard here.
    public static final String TOPON_APP_ID = "a_placeholder_app_id";
    public static final String TOPON_APP_KEY = "placeholder_app_key";
    public static final String TOPON_REWARD_VIDEO_ID = "b_placeholder_reward_video";
    public static final String TOPON_INFOFLOW_CODE_ID = "b_placeholder_native";

    public enum ADState
    {
        None,
        Init,
        Load,
        Finish,
        Showing,
        Hiding,
        Close,
        Error,
    }

    /** Where a window ad is placed in its container; Unity passes the ordinal. */
    public enum PosType
    {
        TOP,
        BOTTOM,
    }
}
