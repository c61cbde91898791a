package games.stickman.and.axe;

import games.framework.impl.BaseGameActivity;

/**
 * Game state machine used for transition animations and bonus sequences.
 */
public class StateMachine {
    /**
     * STATE_POST_AD is the idle state in which screens handle input. updateState leaves it and
     * STATE_SCENE unchanged.
     */
    public static final int STATE_POST_AD = 0;
    public static final int STATE_TRANSITION = 1;
    public static final int STATE_BONUS = 2;
    public static final int STATE_PRE_AD = 3;
    public static final int STATE_SCENE = 4;

    public static int state = STATE_POST_AD;
    private static boolean adPending;
    public static float stateTime = 0;

    public static void startTransition() {
        state = STATE_TRANSITION;
        stateTime = 0;
    }

    /**
     * Each state change resets stateTime. Fade states last SETTING_FADE_DURATION. A bonus goes to
     * STATE_PRE_AD only when an ad was requested and shown; otherwise it goes straight to
     * STATE_SCENE.
     */
    public static void updateState(float deltaTime) {
        stateTime += deltaTime;
        switch (state) {
            case STATE_TRANSITION:
                if (stateTime >= StateMachine.SETTING_FADE_DURATION) {
                    stateTime = 0;
                    state = STATE_POST_AD;
                }
                break;

            case STATE_BONUS:
                if (stateTime >= StateMachine.SETTING_FADE_DURATION) {
                    stateTime = 0;
                    // tryShowInterstitial is called only when an ad is pending.
                    if (adPending && AdsManager.tryShowInterstitial()) {
                        state = STATE_PRE_AD;
                    } else {
                        state = STATE_SCENE;
                    }
                    // Cleared so a later bonus does not inherit the request.
                    adPending = false;
                }
                break;

            case STATE_PRE_AD:
                if (stateTime >= StateMachine.PRE_AD_DURATION) {
                    stateTime = 0;
                    state = STATE_SCENE;
                }
                break;
        }
    }

    /**
     * cameraX keeps the full-screen overlay aligned with a scrolled camera.
     */
    public static void drawState(BaseGameActivity activity, float cameraX) {
        switch (state) {
            case StateMachine.STATE_TRANSITION:
                activity.batch.draw(360 + cameraX, 240, 720, 480, GameAssets.pipAnimA.getKeyFrame(stateTime, 1));
                break;
            case StateMachine.STATE_BONUS:
                activity.batch.draw(360 + cameraX, 240, 720, 480, GameAssets.pipAnimB.getKeyFrame(stateTime, 1));
                break;
            case StateMachine.STATE_PRE_AD:
                activity.batch.draw(360 + cameraX, 240, 720, 480, GameAssets.pipDots[9]);
                break;
        }
    }

    public static void beginBonus(boolean shouldShowAd) {
        adPending = shouldShowAd;
        state = STATE_BONUS;
        stateTime = 0;
    }

    /**
     * Durations are in the same units as deltaTime.
     */
    public static final float PRE_AD_DURATION = 1.5f;
    public static final float SETTING_FADE_DURATION = 0.3f;
}
