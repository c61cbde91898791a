/*
 * Stand-in for the game services (sign-in, achievements, leaderboards), which can't be had here.
 * A sign-in succeeds when asked, nothing is shown, and submissions only go to Android's log.
 */
package games.stickman.and.axe;

import android.util.Log;

public class GameServices {
    static final String TAG = "GameServices";

    /**
     * 0 signed out, 1 signing in, 2 signed in; it indexes GameAssets.tileRow.
     */
    public static int signInState = 0;

    public static boolean isSignedIn() {
        return signInState == 2;
    }

    public static boolean isSignedOutIdle() {
        return signInState == 0;
    }

    /**
     * Starts a sign-in; the screens call it once the player agreed.
     */
    public static void beginSignIn() {
        signInState = 1;
    }

    /**
     * Signs out.
     */
    public static void signOut() {
        signInState = 0;
    }

    /**
     * A sign-in in progress completes.
     */
    public static void update(float deltaTime) {
        if (signInState == 1) {
            signInState = 2;
        }
    }

    public static void showAchievements() {
        Log.i(TAG, "achievements");
    }

    public static void showLeaderboards() {
        Log.i(TAG, "leaderboards");
    }

    /**
     * Says whether the score was taken, which needs a sign-in.
     */
    public static boolean submitScore(int score) {
        if (isSignedIn()) {
            Log.i(TAG, "score " + score);
        }
        return isSignedIn();
    }

    public static void submitTotalScore() {
        submitScore(SaveData.totalStars());
    }

    public static void submitLevelScore() {
        submitScore(SaveData.stats.score);
    }

    public static void submitProgress() {
        submitScore(SaveData.bestScores[MenuCursor.mode]);
    }

    public static void checkWinAchievements() {
        Log.i(TAG, "win achievements");
    }

    public static void checkCompleteAchievements() {
        Log.i(TAG, "complete achievements");
    }

    public static void checkMasterAchievements() {
        Log.i(TAG, "master achievements");
    }
}
