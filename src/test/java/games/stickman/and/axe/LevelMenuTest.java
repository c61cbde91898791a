/*
 * Drives level 2 through its pause menu and result screens by taps on world points, each test
 * starting from level select as MenuTest.levelSelect leaves it. play picks and starts the level,
 * end forces a win or a loss in one frame, and retryAndWin goes through the result's retry into
 * another win. The tests chain these and check the screen, the GameScreen phase and the statics
 * the taps change. The phases asserted are 1 playing, 2 paused, 3 lost and 4 won.
 */
package games.stickman.and.axe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import games.framework.impl.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {

    /**
     * Level 2 (mode 4) picked in level select and started by a tap.
     */
    static GameScreen play(GameDriver game) {
        // With no stars saved, (360, 340) is level 2, whose mode in MenuCursor.levelModes is 4;
        // the second of frames lets the screen change finish before (360, 240) starts play.
        game.tap(360, 340);
        game.run(1);
        game.tap(360, 240);
        return (GameScreen) game.screen();
    }

    /**
     * Level 2 ended: reaching its goal wins it, the player knocked out loses it.
     */
    static void end(GameDriver game, boolean won) {
        Fighter player = SaveData.stats.player;
        if (won) {
            // Mode 4 is won when the player's x reaches the goal, 1500 for level 2, so moving the
            // player there wins on the next frame.
            player.position.x = MenuCursor.goal;
        } else {
            // State 3 with 2 s already spent in it is the knocked out player, which the next frame
            // turns into a loss.
            player.state = 3;
            player.stateTime = 2;
        }
        game.frame(0.02f);
    }

    /**
     * Taps a result's retry, starts the level again and wins it.
     */
    static GameScreen retryAndWin(GameDriver game) {
        // Retry sits at (616, 240) on the won result; the lost result's retry, used below, is at
        // (612, 160).
        game.tap(616, 240);
        game.run(1);
        game.tap(360, 240);
        end(game, true);
        return (GameScreen) game.screen();
    }

    @Test
    public void pauseButtonOrGoingToTheBackgroundStopsPlayAndResumeGoesOn() {
        GameDriver game = MenuTest.levelSelect();
        GameScreen level = play(game);
        game.tap(672, 432);
        assertEquals(2, level.phase);
        float time = SaveData.stats.elapsedTime;
        game.run(0.5f);
        // Game time does not advance while paused: half a second of frames leaves elapsedTime as
        // it was.
        assertEquals(time, SaveData.stats.elapsedTime, 0);
        game.tap(144, 240);
        assertEquals(1, level.phase);
        // Pausing the activity puts the level back in phase 2, and resuming the activity leaves it
        // there instead of going on with play.
        game.controller.pause().resume();
        assertEquals(2, level.phase);
    }

    @Test
    public void pauseMenuTogglesSoundRestartsTheLevelAndQuitsToLevelSelect() {
        GameDriver game = MenuTest.levelSelect();
        GameScreen level = play(game);
        game.tap(672, 432);
        // In the pause menu (432, 240) toggles sound, here turning it off since start left it on.
        game.tap(432, 240);
        assertFalse(SaveData.soundOn);
        // (288, 240) restarts, giving a fresh GameScreen for the same level index.
        game.tap(288, 240);
        game.run(1);
        assertNotSame(level, game.screen());
        assertEquals(2, MenuCursor.levelIndex);
        game.tap(360, 240);
        game.tap(672, 432);
        // (576, 240) in the pause menu quits to level select.
        game.tap(576, 240);
        game.run(1);
        assertTrue(game.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void wonResultRetriesGoesToLevelSelectOrToTheNextLevel() {
        GameDriver game = MenuTest.levelSelect();
        GameScreen level = play(game);
        end(game, true);
        assertEquals(4, level.phase);
        assertNotSame(level, retryAndWin(game));
        // On the won result (616, 384) goes to level select and (616, 96) to the next level, here
        // level 3.
        game.tap(616, 384);
        game.run(1);
        assertTrue(game.screen() instanceof LevelSelectScreen);
        play(game);
        end(game, true);
        game.tap(616, 96);
        game.run(1);
        assertTrue(game.screen() instanceof GameScreen);
        assertEquals(3, MenuCursor.levelIndex);
    }

    @Test
    public void lostResultRetriesOrLeavesThroughAnInterstitialToLevelSelect() {
        GameDriver game = MenuTest.levelSelect();
        GameScreen level = play(game);
        end(game, false);
        assertEquals(3, level.phase);
        game.tap(612, 160);
        game.run(1);
        assertNotSame(level, game.screen());
        game.tap(360, 240);
        end(game, false);
        // With adCooldown set to COOLDOWN, leaving the lost result at (612, 312) passes through
        // StateMachine's ad state before level select appears.
        AdsManager.adCooldown = AdsManager.COOLDOWN;
        game.tap(612, 312);
        game.run(0.4f);
        assertEquals(StateMachine.STATE_AD, StateMachine.state);
        game.run(2);
        assertTrue(game.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void releasingTheSwingHeldAsTheLevelIsWonPressesNoResultButton() {
        GameDriver game = MenuTest.levelSelect();
        GameScreen level = play(game);
        // (650, 63) is the swing control: the touch goes down while playing and comes up over the
        // result screen. The same screen afterwards shows the release pressed no result button,
        // since each of them replaces the screen.
        game.touch(MotionEvent.ACTION_DOWN, 650, 63);
        game.frame(0.02f);
        end(game, true);
        game.touch(MotionEvent.ACTION_UP, 650, 63);
        game.run(1);
        assertSame(level, game.screen());
    }

    @Test
    public void ratePromptInTheThirdLevelLaterKeepsItAcceptOpensTheStoreNeverEndsIt() {
        GameDriver game = MenuTest.levelSelect();
        // With plays at 101 and prompts allowed, the first and second wins here show no prompt and
        // the third does.
        SaveData.plays = 101;
        SaveData.ratePromptAllowed = true;
        play(game);
        end(game, true);
        assertFalse(((GameScreen) game.screen()).showingPrompt);
        assertFalse(retryAndWin(game).showingPrompt);
        GameScreen level = retryAndWin(game);
        assertTrue(level.showingPrompt);
        // (360, 132) is later: the prompt closes, ratePromptAllowed stays true and no activity
        // starts.
        game.tap(360, 132);
        assertFalse(level.showingPrompt);
        assertTrue(SaveData.ratePromptAllowed);
        assertNull(shadowOf(game.activity).getNextStartedActivity());

        // Setting attempts back to 2 makes the next win show the prompt again.
        SaveData.attempts = 2;
        level = retryAndWin(game);
        // (194, 132) accepts, starting an ACTION_VIEW intent on the store's market details URI for
        // this package.
        game.tap(194, 132);
        assertFalse(level.showingPrompt);
        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + game.activity.getPackageName()), store.getData());

        SaveData.ratePromptAllowed = true;
        SaveData.attempts = 2;
        level = retryAndWin(game);
        // (526, 132) is never: afterwards a win with attempts at 2, which showed the prompt
        // before, shows none.
        game.tap(526, 132);
        assertFalse(level.showingPrompt);
        assertNull(shadowOf(game.activity).getNextStartedActivity());
        SaveData.attempts = 2;
        assertFalse(retryAndWin(game).showingPrompt);
    }
}
