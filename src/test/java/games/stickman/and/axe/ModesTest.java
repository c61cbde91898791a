/*
 * Plays each of the five modes and a challenge with a scripted player and checks the win or loss
 * and the stars, coins and best scores SaveData records. It also checks the hit and knockback
 * rules, an enemy stopping by the mode 2 token, the mode 1 bridge's falls, the star rating table
 * and that every level's data indexes the asset and speed arrays. start opens a GameScreen
 * straight on a level or challenge with chosen upgrades and a seeded Random, and leaves g, s and c
 * on the driver, screen and LevelController. press turns a wanted input into touches on the
 * on-screen controls, tracking in held what is down, and play calls it each frame until the phase
 * leaves 1.
 */
package games.stickman.and.axe;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.framework.impl.GameDriver;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    GameDriver g;
    GameScreen s;
    LevelController c;
    /**
     * The direction the driver's single touch holds: -1 left, 1 right, 0 none.
     */
    int held;

    /** Opens level `level` (or challenge `hero` when >= 0) with the upgrades given and taps it started. */
    void start(int level, int hero, int... upgrades) {
        g = new GameDriver();
        g.run(0.1f);
        SaveData.ratePromptAllowed = false;
        // Three values are the three upgrade levels; any other count plays without upgrades.
        SaveData.upgradeLevels = upgrades.length == 3 ? upgrades : new int[3];
        SaveData.coins = 0;
        SaveData.stars[level] = 0;
        SaveData.bestScores = new int[5];
        // A seeded Random makes whatever draws from SaveData.random draw the same numbers on every
        // run.
        SaveData.random = new Random(1);
        AdsManager.adCooldown = 0;
        // A hero of -1 plays level `level`; 0 to 4 plays that challenge, whose mode
        // MenuCursor.reset takes from challengeIndex.
        MenuCursor.showingChallenges = hero >= 0;
        MenuCursor.challengeIndex = hero;
        MenuCursor.levelIndex = level;
        // Setting the GameScreen directly skips the menus; 0.4 s of frames lets it show before the
        // tap at (360, 240) starts play in phase 1.
        g.activity.setScreen(new GameScreen(g.activity));
        g.run(0.4f);
        s = (GameScreen) g.screen();
        c = s.controls;
        g.tap(360, 240);
        assertEquals(1, s.phase);
    }

    /** Holds left (-1) or right (1), swings (2) or lets go (0), by touches on the controls. */
    void press(int want) {
        if (want == 2) {
            // A swing is a down and up on (650, 63). The up ends the driver's only touch, so no
            // direction is held afterwards.
            g.touch(ACTION_DOWN, 650, 63);
            g.touch(ACTION_UP, 650, 63);
            held = 0;
        } else if (want != held) {
            // Left is held at (70, 63) and right at (210, 63). Going from one to the other slides
            // the held touch with ACTION_MOVE instead of lifting it, and want 0 lifts it.
            g.touch(want == 0 ? ACTION_UP : held == 0 ? ACTION_DOWN : ACTION_MOVE, want < 0 ? 70 : 210, 63);
            held = want;
        }
    }

    AiFighter nearest(Fighter f) {
        AiFighter n = null;
        for (AiFighter e : c.enemies)
            if (e.isActive() && (n == null || Math.abs(e.position.x - f.position.x) < Math.abs(n.position.x - f.position.x))) n = e;
        return n;
    }

    /**
     * A scripted player: swings at an enemy in reach, else walks at the enemy nearest to it (mode 3:
     * to the boss), or with none toward the mode's goal. Returns the phase when play stopped.
     */
    int play(float seconds) {
        Fighter p = c.player;
        int m = MenuCursor.mode;
        for (int i = 0; i < seconds / 0.02f && s.phase == 1; i++) {
            // In mode 3 the player goes after the enemy nearest the boss it escorts; in the other
            // modes, after the one nearest itself.
            AiFighter near = nearest(p), aim = m == 3 ? nearest(c.boss) : near;
            // Target x: mode 4 always heads far right toward its goal; otherwise the aimed enemy,
            // else 100 right of the boss in mode 3, else where the player stands.
            float to = m == 4 ? 1e9f : aim != null ? aim.position.x : m == 3 ? c.boss.position.x + 100 : p.position.x;
            // An enemy already within p.anim.minX, the reach used here, overrides that target.
            if (near != null && Math.abs(near.position.x - p.position.x) <= p.anim.minX) to = near.position.x;
            float d = to - p.position.x;
            int side = d < 0 ? -1 : 1;
            // In reach: let go while the player's state is 2 or above, swing when its style is the
            // enemy's side, else hold that side to turn. Out of reach: walk unless within 20 of
            // the target.
            if (near != null && Math.abs(d) <= p.anim.minX) press(p.state >= 2 ? 0 : side == p.style ? 2 : side);
            else press(Math.abs(d) > 20 ? side : 0);
            g.frame(0.02f);
        }
        // Releasing leaves nothing held for the next play or run.
        press(0);
        return s.phase;
    }

    /** Won with `stars`: they are saved, their payout and the kills' coins are added and shown. */
    void assertWon(int stars) {
        assertEquals(4, s.phase);
        assertEquals(stars, SaveData.stars[MenuCursor.levelIndex]);
        // Each kill pays 5 coins and the stars pay 0, 50, 150 or 350, so 3 kills and 3 stars give
        // 15 + 350 = 365; the message shows the new total.
        assertEquals(c.kills * 5 + new int[]{0, 50, 150, 350}[stars], SaveData.coins);
        assertEquals(String.valueOf(SaveData.coins), SaveData.message);
    }

    @Test
    public void modeZeroIsWonByDefeatingTheGoalsEnemies() {
        start(0, -1);
        // Level 0 is mode 0 with a goal of 3 enemies.
        assertEquals(4, play(30));
        assertEquals(3, c.kills);
        assertWon(3);
    }

    @Test
    public void modeOneIsWonByHittingTheEnemyDownInTime() {
        // Level 4 is mode 1 with a 60 s limit; a win inside 20 s, its first third, rates 3 stars.
        start(4, -1);
        assertEquals(4, play(30));
        assertEquals(0, c.pendingEnemy.health);
        assertTrue(c.elapsedTime < 20);
        assertWon(3);
    }

    @Test
    public void modeTwoIsWonByKeepingTheTokenAliveForTheTime() {
        start(8, -1);
        // Level 8 is mode 2 with a goal of 25 s: after 20 s the footer shows 5 seconds left, at
        // 24.5 s play still goes on, and the win comes in the next second with the token alive.
        assertEquals(1, play(20));
        // the footer's last number drawn (NumberRenderer keeps it in SaveData.message): seconds left
        assertEquals("5", SaveData.message);
        assertEquals(1, play(4.5f));
        assertEquals(4, play(1));
        assertTrue(c.elapsedTime >= 25 && c.boss.isActive());
        assertWon(3);
    }

    @Test
    public void modeThreeIsWonByEscortingTheBossToTheGoal() {
        // Level 13 is mode 3, escorting the boss to x 1200, with upgrades 2, 4 and 4; the boss
        // arrives hurt but at half health or more, which rates 2 stars.
        start(13, -1, 2, 4, 4);
        assertEquals(4, play(60));
        assertTrue(c.boss.position.x >= 1200);
        assertTrue(c.boss.health < c.boss.maxHealth && c.boss.health >= c.boss.maxHealth / 2);
        assertWon(2);
    }

    @Test
    public void modeFourIsWonByReachingTheDistance() {
        // Level 2 is mode 4, reaching x 1500.
        start(2, -1);
        assertEquals(4, play(30));
        assertTrue(c.player.position.x >= 1500);
        assertWon(3);
    }

    @Test
    public void aLevelLostPaysOnlyItsKillsAndNoStarsOrBestScore() {
        start(0, -1);
        play(3);
        assertTrue(c.kills > 0);
        // With no input for 10 s the enemies knock the player out: phase 3, no stars and no best
        // score, only 5 coins a kill.
        g.run(10);
        assertEquals(3, s.phase);
        assertEquals(0, c.player.health);
        assertEquals(0, SaveData.stars[0]);
        assertEquals(c.kills * 5, SaveData.coins);
        assertEquals(String.valueOf(SaveData.coins), SaveData.message);
        assertEquals(0, SaveData.bestScores[0]);
    }

    @Test
    public void aChallengeRunsPastTheLevelsGoalsThenPaysItsBonusAndKeepsItsBestScore() {
        // Challenge 0 is mode 0 with goal ENDLESS_GOAL, so 40 s of play goes past level 0's 3
        // kills without a win.
        start(0, 0);
        assertEquals(1, play(40));
        // Left idle, the player is beaten and the challenge ends in phase 5. The enemies sped up
        // along the way, and the challenge pays 10 coins a kill instead of 5 and keeps the kills
        // as mode 0's best score.
        g.run(10);
        assertEquals(5, s.phase);
        assertTrue(c.kills > 3 && MenuCursor.speedLevel > 0);
        assertEquals(c.kills * 10, SaveData.coins);
        assertEquals(String.valueOf(SaveData.coins), SaveData.message);
        assertEquals(c.kills, SaveData.bestScores[0]);
        assertEquals(0, SaveData.stars[0]);
    }

    @Test
    public void aHitIsStrongWithinReachWeakUpToItsEdgeAndMissesBeyondOrBehind() {
        // weapon upgrade, enemy offset, its health after the swing, its x after the knockback
        int[][] cases = {{0, 100, 2, 145}, {0, 130, 3, 175}, {0, 140, 4, 140}, {0, -100, 4, -100},
            {2, 160, 2, 205}, {2, 190, 3, 235}, {2, 200, 4, 200}};
        int weapon = -1;
        // With no upgrade a swing at an enemy 100 ahead takes 2 health and pushes it 45 (x 145),
        // at 130 near the reach's edge takes 1 and pushes 45 (x 175), and at 140 or behind at -100
        // misses. Upgrade 2 moves each edge out by 60: 160, 190 and 200.
        for (int[] k : cases) {
            // The level restarts only when the upgrade changes; enemy 0 is spawned afresh for each
            // case, with speed 0 so it stays put.
            if (k[0] != weapon) start(0, -1, weapon = k[0], 0, 0);
            Fighter p = c.player;
            AiFighter e = c.enemies[0].spawn(p.position.x + k[1], 208, p);
            e.speed = 0;
            p.setStyle(1);
            g.tap(650, 63);
            g.run(0.3f);
            assertEquals(k[2], e.health);
            assertEquals(p.position.x + k[3], e.position.x, 4);
        }
        // A strong hit on an enemy left with 2 health knocks it down into state 3, counts a kill
        // and pays 5 coins.
        c.enemies[0].spawn(c.player.position.x + 100, 208, c.player).health = 2;
        g.tap(650, 63);
        g.run(0.1f);
        assertEquals(3, c.enemies[0].state);
        assertEquals(1, c.kills);
        assertEquals(5, SaveData.coins);
    }

    @Test
    public void anEnemyWalkingIntoAStandingFighterStopsAtArmsLengthAndSwings() {
        // the enemy walks at the player, past the standing token, from its right and from its left
        for (int side : new int[]{1, -1}) {
            start(8, -1);
            Fighter token = c.boss;
            // The player stands 260 from the token on the far side from the enemy, which starts 45
            // from the token and walks toward the player.
            c.player.position.x = token.position.x - side * 260;
            AiFighter e = c.enemies[19].spawn(token.position.x + side * 45, 208, c.player);
            g.run(0.1f);
            assertEquals(2, e.state);
            // Within 0.1 s the enemy has stopped 40 from the token, 5 short of where it started,
            // and is swinging in state 2.
            assertEquals(token.position.x + side * 40, e.position.x, 0.01f);
        }
    }

    @Test
    public void onTheBridgeAFighterPastEitherEndFallsAndItsSidePieceDrops() {
        start(4, -1);
        c.player.position.x = 700;
        // With speed 0 the enemy stays at 800; a strong hit takes it from 4 to 2 health and the 45
        // push puts it at 845, off the bridge's right end, so it falls into state 3 and that end
        // drops.
        c.pendingEnemy.position.x = 800;
        c.pendingEnemy.speed = 0;
        g.tap(650, 63);
        g.run(0.2f);
        assertEquals(3, c.pendingEnemy.state);
        assertEquals(2, c.pendingEnemy.health);
        assertTrue(c.rightEnd.falling || c.rightEnd.landed);
        // An end drops 120 under gravity 1200, taking about 0.45 s, the square root of 240 / 1200,
        // so 1.2 s more leaves it landed; the other end never moved.
        g.run(1.2f);
        assertTrue(c.rightEnd.landed && !c.leftEnd.falling && !c.leftEnd.landed);
        assertWon(3);
        start(4, -1);
        // Holding left from mode 1's start at x 300 walks the player off the left end, which loses
        // the level as that end drops.
        press(-1);
        g.run(2.5f);
        assertEquals(3, c.player.state);
        assertTrue(c.leftEnd.falling || c.leftEnd.landed);
        g.run(1.2f);
        assertEquals(3, s.phase);
        assertTrue(c.leftEnd.landed && !c.rightEnd.landed);
    }

    @Test
    public void starsRateEachModesResultAndPayOnlyThresholdsNewlyPassed() {
        LevelController st = SaveData.stats;
        // Each row sets both fighters' health and elapsedTime from the same number, and rateResult
        // reads the one its mode uses: mode 0 gives 3 stars for 6 of 6, 2 for 3 and 1 for 2, and
        // mode 1 against 60 s gives 3 up to 20 s, 2 up to 40 s and 1 at 41.
        st.player.maxHealth = st.boss.maxHealth = 6;
        MenuCursor.levelTime = 60;
        // mode, health (player in 0 and 4, boss in 2 and 3) or seconds (1), stars
        for (float[] k : new float[][]{{0, 6, 3}, {0, 3, 2}, {0, 2, 1}, {4, 5, 2}, {2, 6, 3}, {3, 3, 2},
                {2, 2, 1}, {1, 20, 3}, {1, 40, 2}, {1, 41, 1}}) {
            MenuCursor.mode = (int) k[0];
            st.player.health = st.boss.health = (int) k[1];
            st.elapsedTime = k[1];
            assertEquals((int) k[2], SaveData.rateResult());
        }
        MenuCursor.levelIndex = 5;
        SaveData.stars[5] = 0;
        SaveData.coins = 0;
        // awardStars pays only for thresholds newly passed: 1 star pays 50, then 3 stars pays 300,
        // the rest of 350, and 2 after 3 pays nothing while the saved stars stay 3.
        assertEquals(50, SaveData.awardStars(1));
        assertEquals(300, SaveData.awardStars(3));
        assertEquals(0, SaveData.awardStars(2));
        assertEquals(3, SaveData.stars[5]);
        assertEquals(350, SaveData.coins);
    }

    @Test
    public void everyLevelAndChallengeIndexesTheArraysItDrawsAndPlaysFrom() {
        new GameDriver().run(0.1f);
        // Each of the five level arrays holds 90 entries, 15 on each of six pages.
        for (int[] a : new int[][]{MenuCursor.levelModes, MenuCursor.goals, MenuCursor.speeds, MenuCursor.skies, MenuCursor.grounds})
            assertEquals(90, a.length);
        // i 0 to 89 are the levels and 90 to 94 the challenges 0 to 4; levelIndex is held at 89 so
        // it stays in range while challenges are checked.
        for (int i = 0; i < 95; i++) {
            MenuCursor.showingChallenges = i >= 90;
            MenuCursor.challengeIndex = i - 90;
            MenuCursor.levelIndex = Math.min(i, 89);
            MenuCursor.reset();
            int m = MenuCursor.mode;
            assertTrue(GameAssets.titleBarFrames[m] != null && GameAssets.modeIcons[m] != null);
            assertTrue(GameAssets.barSegments[MenuCursor.skyIndex] != null && GameAssets.pipDots[MenuCursor.shadeIndex] != null);
            assertTrue(GameAssets.groundTiles[MenuCursor.groundIndex] != null && GameAssets.bridgeEnds[MenuCursor.groundIndex] != null);
            assertTrue(AiFighter.DISTANCES[MenuCursor.speedLevel] > 0);
            // Modes 3 and 4 have x goals, which must lie beyond the start x, as level 2's 1500
            // lies past 360; the other goals only need to be positive.
            assertTrue(MenuCursor.goal > (m >= 3 ? MenuCursor.startPositions[m] : 0));
        }
        // The last reset left challenge 4 at speed level 0; spawns 5, 10 and so on up to 95 give
        // 19 chances to raise it, and the cap holds it at the last DISTANCES index.
        for (MenuCursor.spawnCount = 1; MenuCursor.spawnCount < 100; MenuCursor.spawnCount++) MenuCursor.onEnemySpawned();
        assertEquals(AiFighter.DISTANCES.length - 1, MenuCursor.speedLevel);
        // Turned off so that later tests start on levels, not challenges.
        MenuCursor.showingChallenges = false;
    }
}
