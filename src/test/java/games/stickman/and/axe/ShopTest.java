/*
 * Drives the upgrade shop by taps and checks coins and levels against UpgradeTable's prices,
 * including refusals when coins run short or an upgrade is at its top level.
 */
package games.stickman.and.axe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.framework.impl.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void shopBuysWhatCoinsAffordRefusesTheRestAndGoesBack() {
        GameDriver game = MenuTest.levelSelect();
        game.tap(312, 44);
        game.run(1);
        assertTrue(game.screen() instanceof PlayScreen);
        SaveData.coins = 5600;
        SaveData.upgradeLevels = new int[]{0, 0, 4};
        // Nothing is bought: coins stay 5600, and upgrade 2 is at level 4, its top.
        game.tap(564, 70);
        assertEquals(5600, SaveData.coins);
        game.tap(156, 70);
        assertEquals(600, SaveData.coins);
        // With 600 left, the next level of upgrade 0 isn't affordable, so coins don't change.
        game.tap(156, 70);
        assertEquals(600, SaveData.coins);
        // Upgrade 1 costs 500 at level 0: 600 − 500 = 100.
        game.tap(360, 70);
        assertEquals(100, SaveData.coins);
        assertArrayEquals(new int[]{1, 1, 4}, SaveData.upgradeLevels);
        game.tap(80, 420);
        game.run(1);
        assertTrue(game.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void upgradesCostMoreEachLevelUntilTheirMaximum() {
        SaveData.upgradeLevels = new int[]{0, 1, 0};
        assertEquals(5000, UpgradeTable.nextCost(0));
        assertEquals(2500, UpgradeTable.nextCost(1));
        SaveData.coins = 100000;
        for (int i = 0; i < 3; i++) {
            while (UpgradeTable.purchaseUpgrade(i)) {
            }
        }
        assertArrayEquals(new int[]{2, 4, 4}, SaveData.upgradeLevels);
        // Upgrade 0 costs 5000 and then 10000, for 15000. Upgrade 1 goes from level 1 to 4 for
        // 20000, and upgrade 2 goes from 0 to 4 for 20500.
        assertEquals(100000 - 15000 - 20000 - 20500, SaveData.coins);
        // A cost of 0 marks an upgrade with no further level.
        assertEquals(0, UpgradeTable.nextCost(0));
    }
}
