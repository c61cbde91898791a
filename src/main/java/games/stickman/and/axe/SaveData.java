/*
 * Holds the game's settings, progress and session values as static fields shared by every screen,
 * and moves the saved subset to and from a text file named .save with one value per line. save and
 * load must keep the same order: three booleans, two ignored numbers, plays, one ignored number,
 * ratePromptAllowed, coins, then 3 upgrade levels, 5 best scores and 90 star counts, 107 lines in
 * all. Other members decide which levels are open from star counts, turn new stars into coins, and
 * rate a finished level from LevelController stats according to MenuCursor.mode.
 */
package games.stickman.and.axe;

import games.framework.FileStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

/**
* Save and load game data to a file.
*/
public class SaveData {

    static String message;
    static String errorText;
    static float scale;

    /**
     * rateResult reads the player's and the boss's health and the elapsed time from here.
     */
    static LevelController stats = new LevelController();

    static Random random = new Random();

    /**
    * Settings.
    */
    static boolean soundOn = true;
    static boolean offerSignIn = true;
    static boolean signInWanted = false;
    static boolean firstMenu = true;
    static boolean ratePromptAllowed = true;
    static int defaultHardMode = 0;

    /**
    * Stats.
    */
    static int coins = 0;
    /**
     * Coins for reaching 0 to 3 stars; entry 0 is never paid, since awardStars would need a stored
     * count below 0 for it.
     */
    static final int[] starBonuses = {0, 50, 100, 200};
    /**
     * One level per upgrade, indexed like UpgradeTable's arrays; a level of maxLevels - 1 means
     * the upgrade is maxed.
     */
    static int[] upgradeLevels = {0,
        0, 0};

    /**
    * Progress and mode unlocks.
    */
    static int plays = 0;
    /**
     * Levels started in this run; not saved.
     */
    static int attempts = 0;
    /**
     * Star count per level index, 90 entries; save, load and totalStars walk all of them.
     */
    static int[] stars = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Best score per MenuCursor.mode, 5 entries.
     */
    static int[] bestScores = {0,
        0, 0, 0, 0};

    public static void incrementPlays() {
        plays++;
    }

    /**
     * A level is open if it already has stars or if fewer than three earlier levels are still at
     * zero. For example, with stars 1, 0, 0, 2, 0 before index 5, three are at zero, so level 5 is
     * locked unless it has stars itself. Index 0 has no earlier levels and is always open.
     */
    public static boolean isUnlocked(int index) {
        int remaining = 0;
        for (int i = 0; i < index; i++) {
            if (stars[i] == 0) {
                remaining++;
            }
        }
        return (stars[index] != 0 || remaining < 3);
    }

    /**
     * Tests levels 75, 60, 45, 30, 15 and 0 from the top; the first open one at i * 15 yields a
     * random value from 0 to i. Since level 0 is always open, the loop returns by i = 0 at the
     * latest.
     */
    public static int pickRandomUnlocked() {
        for (int i = 5; i >= 0; i--) {
            if (SaveData.isUnlocked(i * 15)) {
                return random.nextInt(i + 1);
            }
        }
        return 0;
    }

    /**
     * Pays only for stars above the level's stored count: each threshold i that the new count
     * reaches and the old count was below adds starBonuses[i]. Going from 1 to 3 stars pays 100 +
     * 200 = 300. A result that is no better pays 0 and leaves stars unchanged.
     */
    public static int awardStars(int levelStars) {
        int coinsReward = 0;
        if (levelStars > stars[MenuCursor.levelIndex]) {
            for (int i = 0; i < 4; i++) {
                if (levelStars >= i && stars[MenuCursor.levelIndex] < i) {
                    coinsReward += starBonuses[i];
                }
            }
            stars[MenuCursor.levelIndex] = levelStars;
        }
        coins += coinsReward;
        return coinsReward;
    }

    /**
    * Rates the current result of the level for the active mode.
    *
    * 0 - unknown mode
    * 1 to 3 - worst to best result
    */
    public static int rateResult() {
        // Each mode rates on a different stat; modes outside 0 to 4 fall to default.
        switch (MenuCursor.mode) {
            case 0:
            case 4:
                // Full health rates 3, below half rates 1, and anything between rates 2.
                if (stats.player.health == stats.player.maxHealth) {
                    return 3;
                } else if (stats.player.health < stats.player.maxHealth / 2) {
                    return 1;
                } else {
                    return 2;
                }
            case 1:
                // Rates by which third of the level time was used. With levelTime 90, up to 30
                // rates 3, up to 60 rates 2 and above 60 rates 1.
                if (stats.elapsedTime > MenuCursor.levelTime / 3) {
                    if (stats.elapsedTime > MenuCursor.levelTime / 3 * 2) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    return 3;
                }
            case 2:
            case 3:
                // Same thresholds as modes 0 and 4, applied to the boss's health.
                if (stats.boss.health == stats.boss.maxHealth) {
                    return 3;
                } else if (stats.boss.health < stats.boss.maxHealth / 2) {
                    return 1;
                } else {
                    return 2;
                }
            default:
                return 0;
        }
    }

    public static void logError(String text) {
    }

    /**
    * Writes the save file.
    */
    public static void save(FileStore fs) {
        BufferedWriter out = null;
        try {
            // An IOException ends the write early; the finally block still closes the stream.
            out = new BufferedWriter(new OutputStreamWriter(fs.openWrite(".save")));

            out.write(Boolean.toString(soundOn) + "\n");
            out.write(Boolean.toString(offerSignIn) + "\n");
            out.write(Boolean.toString(signInWanted) + "\n");
            // Placeholder zeros keep the line positions that load reads and discards.
            out.write(Integer.toString(0) + "\n");
            out.write(Integer.toString(0) + "\n");
            out.write(Integer.toString(plays) + "\n");
            out.write(Integer.toString(0) + "\n");
            out.write(Boolean.toString(ratePromptAllowed) + "\n");
            out.write(Integer.toString(coins) + "\n");

            for (int i = 0; i < 3; i++) {
                out.write(Integer.toString(upgradeLevels[i]) + "\n");
            }

            for (int i = 0; i < 5; i++) {
                out.write(Integer.toString(bestScores[i]) + "\n");
            }

            for (int i = 0; i < 90; i++) {
                out.write(Integer.toString(stars[i]) + "\n");
            }
        } catch (IOException e) {
            logError("Save error: IOException");
        } catch (NumberFormatException e) {
            logError("Save error: NumberFormatException");
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                logError("Save closingFile error: IOException");
            }
        }
    }

    /**
    * Loads the save file.
    */
    public static void load(FileStore fs) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(fs.openRead(".save")));

            // A missing line reads as null, which parseBoolean turns into false. parseInt throws
            // NumberFormatException on null, which ends the load with earlier fields already
            // replaced and later ones left as they were.
            soundOn = Boolean.parseBoolean(in.readLine());
            offerSignIn = Boolean.parseBoolean(in.readLine());
            signInWanted = Boolean.parseBoolean(in.readLine());
            // Parsed and discarded to step past the placeholder lines; a non-numeric line still
            // throws here.
            Integer.parseInt(in.readLine());
            Integer.parseInt(in.readLine());

            plays = Integer.parseInt(in.readLine());

            Integer.parseInt(in.readLine());
            ratePromptAllowed = Boolean.parseBoolean(in.readLine());
            coins = Integer.parseInt(in.readLine());

            for (int i = 0; i < 3; i++) {
                upgradeLevels[i] = Integer.parseInt(in.readLine());
            }

            for (int i = 0; i < 5; i++) {
                bestScores[i] = Integer.parseInt(in.readLine());
            }

            for (int i = 0; i < 90; i++) {
                stars[i] = Integer.parseInt(in.readLine());
            }
        } catch (IOException e) {
            logError("Load error: IOException");
        } catch (NumberFormatException e) {
            logError("Load error: NumberFormatException");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                logError("Load closingFile error: IOException");
            }
        }
    }

    /**
     * Fixed reward of 5 coins per call.
     */
    public static void addCoins() {
        coins += 5;
    }

    public static int totalStars() {
        int total = 0;
        for (int curStar : stars) {
            total += curStar;
        }
        return total;
    }

    public static int getUpgradeLevel(int upgrade) {
        return upgradeLevels[upgrade];
    }

    /**
     * An equal score leaves the stored best alone.
     */
    public static void recordBestScore(int score) {
        if (score > bestScores[MenuCursor.mode]) {
            bestScores[MenuCursor.mode] = score;
        }
    }
}
