/*
 * Checks that the splash screen loads the game assets and is still showing at 2.9 seconds, then
 * gives way to the main menu by 3.1 seconds.
 */
package games.stickman.and.axe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import games.framework.impl.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsTheGameThenOpensTheMainMenuAfterThreeSeconds() {
        GameDriver game = new GameDriver();
        game.run(2.9f);
        assertTrue(game.screen() instanceof SplashScreen);
        assertNotNull(GameAssets.mainAtlas);
        assertNotNull(GameAssets.boneCrushSound);
        game.run(0.2f);
        assertTrue(game.screen() instanceof MainMenuScreen);
    }
}
