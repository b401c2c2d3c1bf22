package com.velrano.ttahc;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message to Unity: its type and the pairs added, sent as one JSON text by Flush.
 */
public class UnityMsg {

    /** The game object and method on the Unity side that receive every message. */
    public static final String UNITY_OBJECT = "ADManager";
    public static final String UNITY_METHOD = "OnAndroidMessage";

    public enum UnityMsgType
    {
        ShowAdEnd,
        ShowAdReward,
    }

    private final JSONObject mData = new JSONObject();

    public UnityMsg(UnityMsgType type) {
        Add("type", type.name());
    }

    public void Add(String key, Object value) {
        try {
            mData.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void Flush() {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, mData.toString());
    }
}
