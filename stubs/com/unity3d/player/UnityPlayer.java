// Stand-in for the Unity engine's side of the Java bridge, which can't be had here: it records and prints each message the game would receive.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    public static Activity currentActivity;

    /** Every message sent to the game, in order: {receiver, method, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String receiver, String method, String message) {
        synchronized (messages) {
            messages.add(new String[]{receiver, method, message});
            messages.notifyAll();
        }
        System.out.println("UnitySendMessage " + receiver + "." + method + "(" + message + ")");
    }
}
