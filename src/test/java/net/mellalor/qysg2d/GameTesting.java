package net.mellalor.qysg2d;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import java.util.ArrayList;
import java.util.List;

/** What the job tests share: the messages the game receives, waited for while the game's time passes. */
public class GameTesting {

    public static final String INIT = "Init(\"GameManager\", \"OnInit,OnLogin,OnLogout,OnRelogin,OnPay,OnExit,OnAdult,OnRealName,OnBindPhone\")";

    private static int seen;

    /** The next message the game receives for this callback, at most 10 s of the game's time from now. */
    public static String await(String method) throws Exception {
        for (int i = 0; i < 100; i++) {
            synchronized (UnityPlayer.messages) {
                for (int j = seen; j < UnityPlayer.messages.size(); j++) {
                    if (UnityPlayer.messages.get(j)[1].equals(method)) {
                        seen = j + 1;
                        return UnityPlayer.messages.get(j)[2];
                    }
                }
            }
            UnityGame.settle(100);
        }
        throw new AssertionError("the game received no " + method);
    }

    /** Every message the game has received for this callback. */
    public static List<String> received(String method) {
        List<String> payloads = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (String[] message : UnityPlayer.messages) {
                if (message[1].equals(method)) {
                    payloads.add(message[2]);
                }
            }
        }
        return payloads;
    }
}
