package games.stickman.and.axe;

import games.framework.impl.BaseGameActivity;

/**
 * Game state machine used for the fades between screens and the interstitial ad between them.
 */
public class StateMachine {
    /**
     * STATE_IDLE is the state in which screens handle input. updateState leaves it and
     * STATE_NEXT_SCREEN unchanged.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_TRANSITION = 1;
    public static final int STATE_FADE_OUT = 2;
    public static final int STATE_AD = 3;
    public static final int STATE_NEXT_SCREEN = 4;

    public static int state = STATE_IDLE;
    private static boolean adPending;
    public static float stateTime = 0;

    public static void startTransition() {
        state = STATE_TRANSITION;
        stateTime = 0;
    }

    /**
     * Each state change resets stateTime. Fade states last FADE_DURATION. A fade-out goes to
     * STATE_AD only when an ad was requested and shown; otherwise it goes straight to
     * STATE_NEXT_SCREEN.
     */
    public static void updateState(float deltaTime) {
        stateTime += deltaTime;
        switch (state) {
            case STATE_TRANSITION:
                if (stateTime >= StateMachine.FADE_DURATION) {
                    stateTime = 0;
                    state = STATE_IDLE;
                }
                break;

            case STATE_FADE_OUT:
                if (stateTime >= StateMachine.FADE_DURATION) {
                    stateTime = 0;
                    // tryShowInterstitial is called only when an ad is pending.
                    if (adPending && AdsManager.tryShowInterstitial()) {
                        state = STATE_AD;
                    } else {
                        state = STATE_NEXT_SCREEN;
                    }
                    // Cleared so a later fade-out does not inherit the request.
                    adPending = false;
                }
                break;

            case STATE_AD:
                if (stateTime >= StateMachine.AD_DURATION) {
                    stateTime = 0;
                    state = STATE_NEXT_SCREEN;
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
            case StateMachine.STATE_FADE_OUT:
                activity.batch.draw(360 + cameraX, 240, 720, 480, GameAssets.pipAnimB.getKeyFrame(stateTime, 1));
                break;
            case StateMachine.STATE_AD:
                activity.batch.draw(360 + cameraX, 240, 720, 480, GameAssets.pipDots[9]);
                break;
        }
    }

    public static void startFadeOut(boolean shouldShowAd) {
        adPending = shouldShowAd;
        state = STATE_FADE_OUT;
        stateTime = 0;
    }

    /**
     * Durations are in the same units as deltaTime.
     */
    public static final float AD_DURATION = 1.5f;
    public static final float FADE_DURATION = 0.3f;
}
