/*
 * Checks that settings and progress outlive a restart: SaveData's static fields get known values,
 * a new GameDriver is built so its start-up reads the save, and the asserts compare what it
 * loaded. The fields are shared, so each test sets what it relies on.
 */
package games.stickman.and.axe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import games.framework.impl.GameDriver;

import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * One number goes into four separate stores, so a single value checks plays, an upgrade level,
     * a best score and star slot 89 together.
     */
    static void setProgress(boolean sound, int coins, int value) {
        SaveData.soundOn = sound;
        SaveData.coins = coins;
        SaveData.plays = value;
        SaveData.upgradeLevels[2] = value;
        SaveData.bestScores[4] = value;
        SaveData.stars[89] = value;
    }

    @Test
    public void settingsAndProgressSavedByAScreenAreReadBackAtTheNextStart() {
        GameDriver game = MenuTest.start();
        SaveData.offerSignIn = true;
        setProgress(false, 1234, 3);
        game.tap(600, 400);
        game.tap(252, 168);
        // Opposite values are put back in memory, so the asserts after the restart can only pass
        // if the values come from the save the taps wrote.
        setProgress(true, 0, 0);
        SaveData.offerSignIn = true;
        SaveData.signInWanted = false;
        SaveData.firstMenu = true;
        // Signed out again, so the sign-in seen after 3.6 seconds has to come from the new game.
        GameServices.signInState = 0;
        GameDriver again = new GameDriver();
        assertFalse(SaveData.soundOn);
        assertFalse(SaveData.offerSignIn);
        assertEquals(1234, SaveData.coins);
        assertArrayEquals(new int[]{3, 3, 3, 3},
                new int[]{SaveData.plays, SaveData.upgradeLevels[2], SaveData.bestScores[4], SaveData.stars[89]});
        again.run(3.6f);
        assertTrue(GameServices.isSignedIn());
    }

    @Test
    public void aShortSaveSetsWhatItHoldsAndKeepsTheRest() throws Exception {
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(".save", 0)) {
            // Six lines. Coins stays 1234 afterwards, so a field the short file doesn't reach
            // keeps its value in memory.
            out.write("false\nfalse\ntrue\n0\n0\n42\n".getBytes());
        }
        setProgress(true, 1234, 0);
        SaveData.offerSignIn = true;
        GameDriver game = new GameDriver();
        assertFalse(SaveData.soundOn);
        assertFalse(SaveData.offerSignIn);
        assertTrue(SaveData.signInWanted);
        assertEquals(42, SaveData.plays);
        assertEquals(1234, SaveData.coins);
        game.run(3.6f);
        assertTrue(game.screen() instanceof MainMenuScreen);
    }

    @Test
    public void aLevelIsOpenWithStarsOrWithFewerThanThreeStarlessLevelsBeforeIt() {
        Arrays.fill(SaveData.stars, 0);
        // With no stars, level 2 has two starless levels before it and is open, while level 3 has
        // three and is closed.
        assertTrue(SaveData.isUnlocked(2));
        assertFalse(SaveData.isUnlocked(3));
        SaveData.stars[5] = 1;
        assertTrue(SaveData.isUnlocked(5));
        assertFalse(SaveData.isUnlocked(4));
        SaveData.stars[0] = 1;
        // Level 0 now has a star, so only levels 1 and 2 are starless before level 3.
        assertTrue(SaveData.isUnlocked(3));
        assertFalse(SaveData.isUnlocked(4));
    }
}
