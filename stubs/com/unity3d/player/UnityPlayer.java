// Stand-in for Unity's player (the engine is not rebuilt here): a plain view, and a message box
// that prints what the plug-in sends and keeps it for the tests and the example to read.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** The texts sent, oldest first. */
    public static final List<String> sMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("Unity " + gameObject + "." + method + ": " + message);
        sMessages.add(message);
    }
}
