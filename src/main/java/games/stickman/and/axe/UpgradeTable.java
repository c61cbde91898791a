/*
 * Prices three upgrades whose levels live in SaveData.upgradeLevels. A level runs from 0 to
 * maxLevels - 1, and the next purchase costs upgradeCosts[i][level + 1], so entry 0 is never
 * charged.
 */
package games.stickman.and.axe;

public class UpgradeTable {

    static final int[] maxLevels = {3, 5, 5};

    static final int[][] upgradeCosts = {{0, 5000, 10000},
    {0, 500, 2500, 7500, 10000}, {0, 500, 2500, 7500, 10000}};

    static boolean isMaxed(int upgradeIndex) {
        return (SaveData.upgradeLevels[upgradeIndex] == maxLevels[upgradeIndex] - 1);
    }

    static int nextCost(int upgradeIndex) {
        return (isMaxed(upgradeIndex) ? 0 : upgradeCosts[upgradeIndex][SaveData.upgradeLevels[upgradeIndex] + 1]);
    }

    /**
     * Upgrade 1 at level 0 costs 500; four purchases, 20500 coins in all, take it to level 4,
     * where it is maxed.
     */
    static boolean purchaseUpgrade(int upgradeIndex) {
        if (!isMaxed(upgradeIndex) && SaveData.coins >= nextCost(upgradeIndex)) {
            SaveData.coins -= nextCost(upgradeIndex);
            SaveData.upgradeLevels[upgradeIndex]++;
            GameServices.checkWinAchievements();

            return true;
        }

        return false;
    }
}
