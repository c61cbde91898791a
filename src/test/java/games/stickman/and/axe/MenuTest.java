/*
 * Walks the menus from a fresh start: the main menu's sign-in dialog, level select's stages, page
 * arrows and challenge tab, and the bar whose two sets of buttons toggle sound, exit and sign in
 * or out. start sets the statics the menus read, builds the driver and runs past the splash;
 * levelSelect taps on to level select. The other tests in this package start from these two as
 * well. Saves are checked through the .save file in the activity's files directory.
 */
package games.stickman.and.axe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import games.framework.impl.GameDriver;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * A start with no save, past the splash to the main menu, the statics as a player who
     * answered the sign-in dialog has them.
     */
    static GameDriver start() {
        // The statics are set before the activity is built, since the splash and menus read them,
        // so each test starts from the same values whatever an earlier one left in them.
        SaveData.offerSignIn = false;
        SaveData.signInWanted = false;
        SaveData.firstMenu = true;
        SaveData.soundOn = true;
        SaveData.ratePromptAllowed = false;
        SaveData.attempts = 0;
        SaveData.coins = 0;
        SaveData.upgradeLevels = new int[]{0, 0, 0};
        Arrays.fill(SaveData.stars, 0);
        GameServices.signInState = 0;
        StateMachine.state = StateMachine.STATE_IDLE;
        AdsManager.adCooldown = 0;
        MenuCursor.showingChallenges = false;
        MenuCursor.worldPage = 0;
        GameDriver game = new GameDriver();
        // 3.6 s of frames takes the splash through to the main menu.
        game.run(3.6f);
        return game;
    }

    static GameDriver levelSelect() {
        GameDriver game = start();
        // A tap on (360, 300) in the main menu and a second of frames reach level select.
        game.tap(360, 300);
        game.run(1);
        return game;
    }

    static File saveFile(GameDriver game) {
        return new File(game.activity.getFilesDir(), ".save");
    }

    @Test
    public void firstTapOpensTheSignInDialogWhoseConfirmSignsInAndSavesThenATapFadesToLevelSelect() {
        GameDriver game = start();
        SaveData.offerSignIn = true;
        // With offerSignIn set, the first tap opens the dialog instead of leaving the menu, and
        // nothing is saved yet.
        game.tap(600, 400);
        assertTrue(((MainMenuScreen) game.screen()).dialogOpen);
        assertFalse(saveFile(game).exists());
        // (252, 168) confirms; after a tenth of a second of frames the player is signed in and the
        // save written.
        game.tap(252, 168);
        game.run(0.1f);
        assertTrue(GameServices.isSignedIn());
        assertTrue(saveFile(game).exists());
        game.tap(600, 400);
        game.run(1);
        assertTrue(game.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void cancelInTheSignInDialogSavesAndStaysSignedOut() {
        GameDriver game = start();
        SaveData.offerSignIn = true;
        game.tap(600, 400);
        // (468, 168) cancels.
        game.tap(468, 168);
        game.run(0.1f);
        assertFalse(((MainMenuScreen) game.screen()).dialogOpen);
        assertTrue(GameServices.isSignedOutIdle());
        assertTrue(saveFile(game).exists());
    }

    @Test
    public void lockedStageDoesNothingAndAnUnlockedOneStartsItsLevel() {
        GameDriver game = levelSelect();
        MenuCursor.levelIndex = 0;
        // With no stars the stage at (492, 340) is locked, so the tap changes neither the screen
        // nor levelIndex, while (360, 340) starts level 2.
        game.tap(492, 340);
        game.run(1);
        assertTrue(game.screen() instanceof LevelSelectScreen);
        assertEquals(0, MenuCursor.levelIndex);
        game.tap(360, 340);
        game.run(1);
        assertTrue(game.screen() instanceof GameScreen);
        assertEquals(2, MenuCursor.levelIndex);
        assertEquals(MenuCursor.levelModes[2], MenuCursor.mode);
    }

    @Test
    public void pageArrowsWrapOverSixPagesAndAStageOfTheLastPageStartsItsLevel() {
        GameDriver game = levelSelect();
        // One star on every level unlocks every stage.
        Arrays.fill(SaveData.stars, 1);
        game.tap(644, 44);
        assertEquals(1, MenuCursor.worldPage);
        // Two left taps from page 1 go to page 0 and then wrap to page 5, the last of the six.
        game.tap(76, 44);
        game.tap(76, 44);
        assertEquals(5, MenuCursor.worldPage);
        // Page 5 holds levels 75 to 89, 15 a page, and (228, 140) is its twelfth stage, level 86.
        game.tap(228, 140);
        game.run(1);
        assertEquals(86, MenuCursor.levelIndex);
        assertTrue(game.screen() instanceof GameScreen);
    }

    @Test
    public void challengeTabShowsTheChallengesAndAPickedOneStartsItsEndlessMode() {
        GameDriver game = levelSelect();
        // (180, 444) is the challenges tab and (540, 444) the levels tab, so the second tap turns
        // showingChallenges back off.
        game.tap(180, 444);
        game.tap(540, 444);
        assertFalse(MenuCursor.showingChallenges);
        game.tap(180, 444);
        // (492, 240) picks challenge 3, and MenuCursor.reset makes the challenge index the mode
        // and sets endless.
        game.tap(492, 240);
        game.run(1);
        assertTrue(game.screen() instanceof GameScreen);
        assertEquals(3, MenuCursor.mode);
        assertTrue(MenuCursor.endless);
    }

    @Test
    public void barSlidesToItsSecondSetWhereThePlayerSignsInAndOut() {
        GameDriver game = levelSelect();
        LevelSelectScreen screen = (LevelSelectScreen) game.screen();
        // (216, 44) slides the bar between its sets; the half second of frames lets the slide
        // finish.
        game.tap(216, 44);
        game.run(0.5f);
        assertTrue(screen.secondSetShown);
        game.tap(312, 44);
        assertTrue(screen.dialogOpen);
        game.tap(252, 168);
        game.run(0.1f);
        assertTrue(GameServices.isSignedIn());
        // In the second set (504, 44) toggles sign-in: signing out shows at once, signing in again
        // after a tenth of a second of frames. In the first set the same point is exit.
        game.tap(504, 44);
        assertTrue(GameServices.isSignedOutIdle());
        game.tap(504, 44);
        game.run(0.1f);
        assertTrue(GameServices.isSignedIn());
        game.tap(216, 44);
        game.run(0.5f);
        assertFalse(screen.secondSetShown);
    }

    @Test
    public void barFirstSetTogglesSoundAndExitClosesTheApp() {
        GameDriver game = levelSelect();
        // (408, 44) toggles sound, turning it off.
        game.tap(408, 44);
        assertFalse(SaveData.soundOn);
        game.tap(504, 44);
        assertTrue(game.activity.isFinishing());
    }
}
