/*
 * Stand-in for the analytics service, which can't be had here: it writes to Android's log.
 */
package games.stickman.and.axe;

import android.util.Log;

public class Analytics {
    static final String TAG = "Analytics";

    public static void logScreen(String name) {
        Log.i(TAG, "screen " + name);
    }

    public static void pause() {
        Log.i(TAG, "pause");
    }
}
