/*
 * Runs the upgrade shop. Each frame, update converts touches into a fixed 720x480 world and tests
 * them against three upgrade hit areas and a back area. present draws the coin total, three slots
 * with level bars and prices, and the fade overlay. Touches are ignored while the shared
 * StateMachine is fading or showing an ad. The constructor starts the fade-in, and the back area
 * starts a fade-out whose end makes handleState switch to LevelSelectScreen. Purchases go through
 * UpgradeTable, which changes the coins and levels held in SaveData.
 */
package games.stickman.and.axe;

import games.framework.Game;
import games.framework.gl.Camera2D;
import games.framework.gl.SpriteBatch;
import games.framework.impl.Screen;
import games.framework.input.TouchEvent;
import games.geometry.Rect;
import games.geometry.RectCollision;
import games.geometry.Vec2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Upgrade shop screen.
 */
public class PlayScreen extends Screen {
	
    /**
     * Batch owned by the activity rather than created here; StateMachine.drawState draws through
     * the same batch, so present keeps all drawing between one begin and end.
     */
    SpriteBatch sprites = activity.batch;

    // where touches are passed
    Camera2D viewport;
    Vec2 touchPoint;

    // Hit areas
    Rect[] upgradeButtons = new Rect[3];
    Rect backButton;

    public PlayScreen(Game game) {
        super(game);

        // Every hit area below and every draw call in present uses these 720x480 world
        // coordinates.
        viewport = new Camera2D(graphics, 720, 480);
        touchPoint = new Vec2();

        for (int i = 0; i < 3; i++) {
            // Three 204-wide hit areas starting at x 54, 258 and 462, spaced like the slots drawn
            // in present.
            upgradeButtons[i] = new Rect(54 + i * 204, 20, 204, 100);
        }
        // Starts at x 0, y 360 and is 160 wide and 120 high, around the square button that present
        // draws at (64, 422).
        backButton = new Rect(0, 360, 160, 120);

        // Puts the shared state machine into the fade-in, so update ignores touches for the first
        // FADE_DURATION seconds.
        StateMachine.startTransition();
    }

    private void resetButtons() {
    }

    private void releaseResources() {
    }

    @Override
    public void resume() {
        resetButtons();
    }

    @Override
    public void update(float deltaTime) {
        game.getInput().update();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // Run state machine for any active animations.
        if (handleState(deltaTime)) {
            // Returning here skips the whole touch loop for this frame.
            return;
        }

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            touchPoint.set(event.x, event.y);
            // Converts the screen position in place into world coordinates so it can be tested
            // against the Rects built in the constructor.
            viewport.touchToWorld(touchPoint);

            // If a touch is captured.
            if (event.type == 1) {

                if (RectCollision.containsPoint(backButton, touchPoint)) {
                    GameAssets.playFull(GameAssets.keyPressedSound);
                    // Fades out without an ad. handleState opens LevelSelectScreen once the state
                    // reaches STATE_NEXT_SCREEN.
                    StateMachine.startFadeOut(false);
                    // Exit loop on transition.
                    return;
                }

                // There is no break, so every upgrade area that contains the point is tried for
                // the same touch.
                for (int j = 0; j < 3; j++) {
                    if (RectCollision.containsPoint(upgradeButtons[j], touchPoint)) {
                        // On success, UpgradeTable has already taken the cost from SaveData.coins
                        // and raised the level, so the next present shows the new state.
                        boolean purchased = UpgradeTable.purchaseUpgrade(j);
                        if (purchased) {
                            GameAssets.playFull(GameAssets.achievedSound);
                            // Stores the game score as the best for MenuCursor.mode only if it
                            // beats the stored one.
                            SaveData.recordBestScore(game.getScore());
                        } else {
                            // Not enough coins or already maxed.
                            GameAssets.playFull(GameAssets.errorSound);
                        }
                    }
                }
            }
        }
    }

    /**
     * Transition between states for this menu.
     *
     * @return true while the state machine blocks input.
     */
    private boolean handleState(float deltaTime) {
        // Advances timers before the state is read. STATE_IDLE, reached after the fade-in, lets
        // input through.
        StateMachine.updateState(deltaTime);
        // STATE_IDLE matches no case and falls through to false, which lets input through.
        switch (StateMachine.state) {
            case StateMachine.STATE_TRANSITION:
            case StateMachine.STATE_FADE_OUT:
            case StateMachine.STATE_AD:
                return true;
            case StateMachine.STATE_NEXT_SCREEN:
                // Returning true stops update from handling the rest of this frame's touches after
                // the screen has changed.
                game.setScreen(new LevelSelectScreen(game));
                return true;
        }
        return false;
    }

    @Override
    public void pause() {
        releaseResources();
    }

    @Override
    public void present(float deltaTime) {

        GL10 gl = graphics.getGL();

        // Initialize the viewport.
        viewport.apply();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        sprites.begin(GameAssets.mainAtlas);

        // The background fills the whole world: its centre is (360, 240) and its size 720x480.
        sprites.draw(360, 240, 720, 480, GameAssets.barSegments[4]);

        sprites.draw(64, 480 - 58, 64, 64, GameAssets.squareButtonLarge);
        sprites.draw(360, 480 - 58, 128 * 2, 64, GameAssets.wideButton);
        // Coin total at the top right, 10 units in from the edge.
        NumberRenderer.drawNumberWithIcon(720 - 10, 480 - 58, SaveData.coins, 2, 0);

        for (int i = 0; i < 3; i++) {
            // Draw slot.
        
            int centerX = i * 204 + 80 + 76;
            sprites.draw(centerX, 200, 152, 320, GameAssets.sidePanelTall);
            // Only the first upgrade's icon changes, from roundButtonA at level 0 to roundButtonB
            // after any purchase.
            switch (i) {
                case 0:
                    sprites.draw(centerX, 284, 104, 104,
                        (SaveData.getUpgradeLevel(i) == 0 ?
                        GameAssets.roundButtonA
                        : GameAssets.roundButtonB
                        ));
                    break;
                case 1:
                    sprites.draw(centerX, 284, 104, 104,
                        GameAssets.roundButtonC
                    );
                    break;
                case 2:
                    sprites.draw(centerX, 284, 104, 104,
                        GameAssets.roundButtonD
                    );
                    break;
            }

            sprites.draw(centerX, 182, 128, 32, GameAssets.sliderTrackLeft);
            // The fill bar is left-aligned to the track. Its width is 128 / maxLevels * (level +
            // 1), and its centre sits half that width right of the track's left edge at centerX -
            // 64. With maxLevels 5 and level 1, the width is 51.2 and the centre is centerX -
            // 38.4; at the top level the width reaches 128 and the centre is centerX.
            sprites.draw(
                centerX - 64 + 128.0f / UpgradeTable.maxLevels[i] * (SaveData.getUpgradeLevel(i) + 1) / 2.0f,
                182, 128.0f / UpgradeTable.maxLevels[i] * (SaveData.getUpgradeLevel(i) + 1), 32, GameAssets.sliderTrackRight);
            // nextCost returns 0 for a maxed upgrade, so no price is drawn then.
            if (!UpgradeTable.isMaxed(i)) {
                NumberRenderer.drawNumberWithIcon(centerX, 480 - 347, UpgradeTable.nextCost(i), 1, 1);
            }

            // Overlay on the buy area whenever a press would fail, for the same two reasons that
            // purchaseUpgrade rejects.
            if (UpgradeTable.isMaxed(i) || SaveData.coins < UpgradeTable.nextCost(i)) {
                sprites.draw(centerX, 76, 128, 48, GameAssets.pipDots[4]);
            }
        }

        // Drawn last inside the batch, so the fade or ad frame covers the whole shop.
        StateMachine.drawState(activity, 0);

        sprites.end();

        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose() {
    }
}
