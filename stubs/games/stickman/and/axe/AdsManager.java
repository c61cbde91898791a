/*
 * Stand-in for the interstitial ads service, which can't be had here: it shows nothing, and says
 * an ad was shown once the cooldown has run out.
 */
package games.stickman.and.axe;

public class AdsManager {
    static final float COOLDOWN = 120;

    /**
     * Seconds of play since the last ad; GameScreen adds to it.
     */
    public static float adCooldown = 0;

    public static boolean tryShowInterstitial() {
        if (adCooldown < COOLDOWN) {
            return false;
        }
        adCooldown = 0;
        return true;
    }
}
