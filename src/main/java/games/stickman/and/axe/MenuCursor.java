package games.stickman.and.axe;

/**
 * The level played and level select's cursor, all static. reset() sets the level up from the 90
 * levels' data below, or an endless challenge when one was picked in level select.
 */
public class MenuCursor {
    // A goal never reached: a challenge runs until its mode's loss.
    static final int ENDLESS_GOAL = Integer.MAX_VALUE;

    static int mode;
    static int levelIndex;
    // Mode 1's time limit, which the star rating divides in thirds.
    static int levelTime;
    // What LevelController tests: mode 0 the enemies to spawn and defeat, modes 1 and 2 the
    // seconds, mode 3 the x the boss must reach, mode 4 the x the player must reach.
    static int goal;
    // The goal as GameScreen shows it.
    static int goalDistance;
    static int spawnCount;
    static boolean endless;
    static boolean bonusMode;
    // The player's start x by mode. In mode 1 the enemy starts mirrored about x 450; in mode 3
    // the boss starts at x 50.
    static int[] startPositions = {360, 300, 300, 200, 360};
    static int speedLevel;
    // The ground tiles and bridge pieces (groundTiles, bridgeEnds), the sky (barSegments) and the
    // shade over the ground (pipDots).
    static int groundIndex;
    static int skyIndex;
    static int shadeIndex;
    static int worldPage;
    // Level select shows the challenges; challengeIndex is the one picked, which is its mode.
    static boolean showingChallenges;
    static int challengeIndex;

    // The 90 levels, 15 a line: one line a page of level select.
    // Each level's mode, 0..4, also its icon in level select.
    static int[] levelModes = {
        0, 0, 4, 0, 1, 4, 0, 1, 2, 0, 4, 2, 1, 3, 0,
        0, 4, 1, 0, 2, 3, 4, 0, 1, 2, 3, 0, 4, 1, 2,
        3, 0, 1, 4, 2, 0, 3, 1, 4, 0, 2, 1, 3, 4, 0,
        1, 2, 0, 4, 3, 0, 1, 2, 4, 3, 0, 2, 1, 4, 3,
        4, 0, 2, 1, 3, 4, 0, 1, 2, 3, 4, 0, 3, 1, 2,
        0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 2, 3, 1, 4, 0
    };
    // Each level's goal (see goal).
    static int[] goals = {
        3, 3, 1500, 3, 60, 1500, 4, 60, 25, 5, 1850, 25, 60, 1200, 5,
        5, 2200, 56, 6, 30, 1400, 2200, 7, 56, 35, 1600, 7, 2550, 56, 35,
        1800, 8, 52, 2900, 40, 9, 1800, 52, 3250, 9, 45, 52, 2000, 3250, 10,
        48, 50, 11, 3600, 2200, 11, 48, 50, 3950, 2400, 12, 55, 48, 3950, 2400,
        4300, 13, 60, 44, 2600, 4300, 14, 44, 65, 2800, 4650, 15, 2800, 44, 65,
        15, 40, 70, 3000, 5000, 16, 40, 70, 3200, 5350, 75, 3200, 40, 5350, 18
    };
    // Each level's enemy speed, an index into AiFighter.DISTANCES.
    static int[] speeds = {
        0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2,
        2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3,
        3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4,
        4, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5,
        5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 6
    };
    // Each level's sky, 0..4; the ground's shade follows it.
    static int[] skies = {
        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4,
        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4,
        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4,
        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4,
        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4,
        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4
    };
    // Each level's ground tiles, 0..5: one set a page.
    static int[] grounds = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
        3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
        4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5
    };

    /**
     * Sets the level up: the one at levelIndex, or, when a challenge was picked, an endless
     * challenge of mode challengeIndex that starts at speed level 0.
     */
    static void reset() {
        spawnCount = 0;
        if (showingChallenges) {
            mode = challengeIndex;
            goal = ENDLESS_GOAL;
            speedLevel = 0;
            skyIndex = challengeIndex;
            groundIndex = challengeIndex;
            endless = true;
            bonusMode = true;
        } else {
            mode = levelModes[levelIndex];
            goal = goals[levelIndex];
            speedLevel = speeds[levelIndex];
            skyIndex = skies[levelIndex];
            groundIndex = grounds[levelIndex];
            endless = false;
            bonusMode = false;
        }
        goalDistance = goal;
        levelTime = goal;
        shadeIndex = skyIndex;
    }

    /**
     * In a challenge the enemies get faster every 5 spawns, up to the fastest.
     */
    static void onEnemySpawned() {
        if (endless && spawnCount % 5 == 0 && speedLevel < AiFighter.DISTANCES.length - 1) speedLevel++;
    }
}
