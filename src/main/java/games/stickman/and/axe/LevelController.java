/*
 * Runs one level of a side-scrolling fight in which a player, a shared pool of twenty enemies and
 * a boss move along a single line of x positions, under the mode held in MenuCursor.mode. The
 * caller calls reset first, then update once per frame, and drives the player through handleInput,
 * swing and cancelAction. Each update checks for a loss and then a win, spawns enemies, resolves
 * attacks and pushes apart fighters that overlap. It then applies rules for the current mode, such
 * as clamping, scrolling or fall-offs at the bridge ends. Sounds go out through a SoundListener
 * assigned to the sound field, which must be set before update runs because the calls here do not
 * check it for null.
 */
package games.stickman.and.axe;

public class LevelController {
    Fighter player = new Fighter();
    /**
     * Fixed pool of enemies, reused between spawns. A slot whose state is 4 is free for
     * findFreeEnemy.
     */
    AiFighter[] enemies = new AiFighter[20];
    Minion boss = new Minion();
    /**
     * Set to 0 by reset, 1 by update on a loss and 2 on a win.
     */
    int state;
    /**
     * Ring buffer of the x positions where the last twenty fighters went down, with historyIndex
     * as the next slot to write.
     */
    float[] history;
    int historyIndex, kills, activeEnemies, unsubmittedKills;
    Swinger leftEnd, rightEnd;
    float scroll, elapsedTime;
    int score;
    boolean moveLeft, moveRight;
    /**
     * In mode 1, pendingEnemy is the enemy the win test watches, and lastEnemy is a spawned enemy
     * waiting to take its place once pendingEnemy's slot becomes free.
     */
    AiFighter pendingEnemy, lastEnemy;
    float spawnTimer;
    /**
     * Mark which side of the screen an enemy already came from, so the second spawn in spawnEnemy
     * uses the other side.
     */
    boolean leftSpawned, rightSpawned;
    SoundListener sound;

    public LevelController() {
        for (int i = 0; i < 20; i++) enemies[i] = new AiFighter();
        history = new float[20];
        leftEnd = new Swinger(true);
        rightEnd = new Swinger(false);
    }

    /**
     * Counts a lost enemy for score and save data and frees its side. An enemy facing -1 walked in
     * from the right, so it clears rightSpawned.
     */
    private void onEnemyLost(final Fighter fighter) {
        unsubmittedKills++;
        kills++;
        activeEnemies--;
        SaveData.addCoins();
        SaveData.incrementPlays();
        if (fighter.style == -1) rightSpawned = false;
        else leftSpawned = false;
    }


    /**
     * Keeps fighters at least 40 apart. Whichever one is walking (state 1) is moved to 40 from the
     * other along the enemy's facing, and the player is checked first. For example, an enemy at
     * 300 facing 1 and a walking player at 320 puts the player at 340. The enemy starts a wind-up
     * whenever they are within 40, whether or not anyone moved.
     */
    private void separate(final AiFighter enemy, final Fighter player) {
        float distance = enemy.position.x - player.position.x;
        if (distance < 0.0f) distance *= -1.0f;
        if (distance > 40.0f) return;
        if (player.state == 1) {
            player.position.x = enemy.position.x + enemy.style * 40;
            player.snapPosition();
        } else if (enemy.state == 1) {
            enemy.position.x = player.position.x - enemy.style * 40;
            enemy.snapPosition();
        }
        enemy.startWindUp();
    }

    /**
     * Picks where a new enemy appears. The view is 720 wide starting at scroll, so the first spawn
     * at scroll+760 lands 40 past the right edge, and later spawns come in just beyond whichever
     * edge is not yet used.
     */
    private void spawnEnemy(final boolean first, final boolean awayFromPlayer) {
        if (awayFromPlayer) {
            // Endless mode 1 spawns on the far side of the field from the player, at 750 or 150,
            // and records the new enemy in lastEnemy.
            if (player.position.x < 450.0f) {
                lastEnemy = findFreeEnemy().spawn(750.0f, 208.0f, player);
                rightSpawned = true;
            } else {
                lastEnemy = findFreeEnemy().spawn(150.0f, 208.0f, player);
                leftSpawned = true;
            }
        } else if (first) {
            final int startX = (int) scroll + 720 + 40;
            // The facing returned by spawn decides which side flag is set, so a first enemy facing
            // -1 counts as coming from the right.
            if (findFreeEnemy().spawn(startX, 208.0f, player).style == -1) rightSpawned = true;
            else leftSpawned = true;
        } else if (leftSpawned) {
            findFreeEnemy().spawn((int) scroll + 720 + 20, 208.0f, player);
            rightSpawned = true;
        } else {
            findFreeEnemy().spawn((int) scroll - 20, 208.0f, player);
            leftSpawned = true;
        }
    }

    /**
     * Returns true only when the defender faces no state 3 or 4, stands on the side the attacker
     * faces, and is within the attack's reach. Within anim.minX the hit passes true to takeHit,
     * and up to anim.maxX it passes false. For example, with minX 30 and maxX 60, a distance of 45
     * gives takeHit(attacker, false), and 70 misses.
     */
    private boolean checkHit(final Fighter attacker, final Fighter defender) {
        if (defender.state == 3 || defender.state == 4) return false;
        boolean hit = false;
        if (attacker.style == -1 && defender.position.x < attacker.position.x || attacker.style == 1 && defender.position.x > attacker.position.x) {
            float distance = attacker.position.x - defender.position.x;
            if (distance < 0.0f) distance *= -1.0f;
            if (distance <= attacker.anim.minX) {
                defender.takeHit(attacker, true);
                hit = true;
            } else if (distance <= attacker.anim.maxX) {
                defender.takeHit(attacker, false);
                hit = true;
            }
        }
        if (!hit) return false;
        // The defender's state is read after takeHit, so state 3 here means this hit put it down.
        // Kill sound, history and enemy loss apply only in that case.
        if (defender.state == 3) {
            if (defender.hasArmor) attacker.weaponBloodied = true;
            sound.playKill(attacker.anim.row);
            recordHistory(defender.position.x);
            if (!attacker.isEnemy) onEnemyLost(defender);
        } else {
            if (defender.hasArmor) sound.playCrash(attacker.anim.row);
            else sound.playBounce();
            sound.playImpact(attacker.anim.row);
        }
        return true;
    }

    /**
     * Writes in a circle: after slot 19 the index wraps to 0, so only the last twenty values stay.
     */
    private void recordHistory(final float value) {
        history[historyIndex] = value;
        ++historyIndex;
        if (historyIndex >= 20) historyIndex = 0;
    }

    private void handleOffscreen(final Fighter fighter) {
        // Only x below 60 or above 840 drops a bridge end, plays the sound and knocks the fighter
        // out. Positions in between return with no effect.
        if (fighter.position.x < 60.0f) {
            leftEnd.start();
        } else if (fighter.position.x > 840.0f) {
            rightEnd.start();
        } else {
            return;
        }
        sound.playFall();
        fighter.knockedOut();
        recordHistory(fighter.position.x);
        // onEnemyLost runs here only when the fighter is an enemy. checkHit calls it only when the
        // attacker is not.
        if (fighter.isEnemy) onEnemyLost(fighter);
    }

    /**
     * Returns true when an enemy was spawned, so that update can raise activeEnemies and
     * MenuCursor.spawnCount. Outside mode 1 at most two enemies are kept: one spawns right away
     * when none are active, and a second follows once spawnTimer passes 0.5 seconds with exactly
     * one active.
     */
    private boolean shouldSpawn(final float dt) {
        if (MenuCursor.mode == 1) {
            if (MenuCursor.endless && activeEnemies == 0) {
                spawnEnemy(false, true);
                return true;
            }
            return false;
        }
        // Mode 0 stops spawning once spawnCount reaches the goal. Modes 3 and 4 hold back a second
        // enemy while the player is still below x 500.
        if (MenuCursor.mode == 0 && MenuCursor.spawnCount == MenuCursor.goal) return false;
        if (MenuCursor.mode == 4 && activeEnemies == 1 && player.position.x < 500.0f) return false;
        if (MenuCursor.mode == 3 && activeEnemies == 1 && player.position.x < 500.0f) return false;
        if (activeEnemies == 0) {
            spawnEnemy(true, false);
            return true;
        }
        if (activeEnemies == 1) {
            spawnTimer += dt;
            if (spawnTimer > 0.5f) {
                spawnTimer = 0.0f;
                spawnEnemy(false, false);
                return true;
            }
        }
        return false;
    }

    /**
     * A fighter counts as lost only after more than one second in state 3. Mode 1 is also lost
     * when elapsedTime reaches the goal.
     */
    private boolean isLost() {
        switch (MenuCursor.mode) {
            case 1: {
                if (elapsedTime >= MenuCursor.goal || player.state == 3 && player.stateTime > 1.0f) return true;
                break;
            }
            case 0:
            case 4: {
                if (player.state == 3 && player.stateTime > 1.0f) return true;
                break;
            }
            case 3:
            case 2: {
                if (boss.state == 3 && boss.stateTime > 1.0f) return true;
                break;
            }
        }
        return false;
    }

    /**
     * Endless play never wins. Otherwise each mode has its own goal: in mode 1 pendingEnemy is
     * down for over a second, in mode 4 the player reaches x goal, in mode 3 the boss reaches x
     * goal, and in mode 2 elapsedTime reaches the goal.
     */
    private boolean isWon() {
        if (MenuCursor.endless) return false;
        switch (MenuCursor.mode) {
            case 1: {
                if (pendingEnemy.state == 3 && pendingEnemy.stateTime > 1.0f) return true;
                break;
            }
            case 0: {
                // Mode 0 needs every planned spawn made and none active. Its loop then waits while
                // any enemy has been in state 3 for under a second.
                if (MenuCursor.spawnCount != MenuCursor.goal || activeEnemies != 0) break;
                for (final AiFighter enemy : enemies)
                    if (enemy.state == 3 && enemy.stateTime < 1.0f)
                        return false;
                return true;
            }
            case 4: {
                if (player.position.x >= MenuCursor.goal) return true;
                break;
            }
            case 3: {
                if (boss.position.x >= MenuCursor.goal) return true;
                break;
            }
            case 2: {
                if (elapsedTime >= MenuCursor.goal) return true;
                break;
            }
        }
        return false;
    }

    private void updateScore() {
        switch (MenuCursor.mode) {
            case 1: {
                // kills is raised by onEnemyLost, so this score counts enemies lost.
                score = kills;
                break;
            }
            case 2: {
                score = (int) elapsedTime;
                break;
            }
            case 3: {
                // The cast applies before the division, so this is integer division. A boss at x
                // 1234.7 scores 1234 / 10 = 123.
                score = (int) boss.position.x / 10;
                break;
            }
            case 0: {
                score = kills;
                break;
            }
            case 4: {
                // Likewise 1234 / 20 = 61 for a player at x 1234.
                score = (int) player.position.x / 20;
                break;
            }
        }
    }

    // First enemy slot that is currently inactive, or null if all are in use.
    private AiFighter findFreeEnemy() {
        for (final AiFighter enemy : enemies) {
            if (enemy.state == 4) return enemy;
        }
        return null;
    }


    /**
     * Must run before update. It puts the player at the start x for the current mode and clears
     * counters, flags, bridge ends and the enemy pool. The history is filled with -500 so that the
     * first reads show no recorded positions.
     */
    public void reset() {
        this.player.spawn(MenuCursor.startPositions[MenuCursor.mode], 208.0f);
        this.kills = 0;
        this.unsubmittedKills = 0;
        this.state = 0;
        for (final AiFighter enemy : this.enemies) {
            enemy.settle();
        }
        for (int i = 0; i < 20; ++i) {
            this.history[i] = -500.0f;
        }
        this.historyIndex = 0;
        this.activeEnemies = 0;
        this.moveLeft = false;
        this.moveRight = false;
        this.spawnTimer = 0.0f;
        this.leftSpawned = false;
        this.rightSpawned = false;
        this.leftEnd.reset();
        this.rightEnd.reset();
        this.scroll = 0.0f;
        this.elapsedTime = 0.0f;
        this.score = 0;
        switch (MenuCursor.mode) {
            case 0: {
                this.scroll = 0.0f;
                this.boss.spawnAt(this.player.position.x, this.player.position.y, this.player, true);
                this.boss.settle();
                break;
            }
            case 1: {
                // Subtracting 360, half the 720-wide view, centres the player on the screen.
                this.scroll = this.player.position.x - 360.0f;
                // The first opponent starts mirrored across 900 from the player's start, so a
                // start of 300 puts it at 600. This spawn is counted here because shouldSpawn does
                // not run during reset.
                this.pendingEnemy = this.findFreeEnemy().spawn(900 - MenuCursor.startPositions[1], 208.0f, this.player);
                ++this.activeEnemies;
                this.boss.spawnAt(this.player.position.x, this.player.position.y, this.player, true);
                this.boss.settle();
                break;
            }
            case 2: {
                this.scroll = 0.0f;
                this.boss.spawnAt(360.0f, this.player.position.y, this.player, true);
                break;
            }
            case 3: {
                this.scroll = this.player.position.x - 360.0f;
                this.boss.spawnAt(50.0f, this.player.position.y, this.player, false);
                break;
            }
            case 4: {
                this.scroll = this.player.position.x - 360.0f;
                this.boss.spawnAt(this.player.position.x, this.player.position.y, this.player, true);
                this.boss.settle();
                break;
            }
        }
    }

    /**
     * Caps the step at 0.02 seconds, so a 0.05-second frame advances only 0.02 and nothing jumps
     * far in one frame. In mode 1 the clock pauses while pendingEnemy is in state 3.
     */
    public void update(float dt) {
        if (dt > 0.02f) {
            dt = 0.02f;
        }
        if (MenuCursor.mode == 1) {
            if (this.pendingEnemy.state != 3) {
                this.elapsedTime += dt;
            }
        } else {
            this.elapsedTime += dt;
        }
        // A loss is tested before a win, so if both hold in the same frame the level is lost. Both
        // return before spawning, input or movement run.
        if (this.isLost()) {
            this.state = 1;
            return;
        }
        if (this.isWon()) {
            this.state = 2;
            return;
        }
        if (this.shouldSpawn(dt)) {
            ++this.activeEnemies;
            ++MenuCursor.spawnCount;
            MenuCursor.onEnemySpawned();
        }
        if (this.moveLeft) this.handleInput(-1);
        else if (this.moveRight) this.handleInput(1);
        else this.cancelAction();
        this.player.update(dt);
        // attackPhase 1 marks the frame a swing lands. Setting it to 2 resolves the swing only
        // once, and the break stops after the first enemy hit, so one swing hits at most one
        // enemy.
        if (this.player.state == 2 && this.player.attackPhase == 1) {
            this.player.attackPhase = 2;
            boolean hit = false;
            for (final AiFighter enemy : this.enemies) {
                if (this.checkHit(this.player, enemy)) {
                    hit = true;
                    break;
                }
            }
            if (!hit) this.sound.playImpact(this.player.anim.row);
        }
        for (final AiFighter enemy : this.enemies) {
            enemy.update(dt);
            // An active enemy more than 100 past the edge it walks toward is knocked out and stops
            // counting as active. onEnemyLost is not called, so no kill or coins are counted.
            if (enemy.isActive() && ((enemy.style == -1 && enemy.position.x < this.scroll - 100.0f) || (enemy.style == 1 && enemy.position.x > this.scroll + 720.0f + 100.0f))) {
                enemy.knockedOut();
                --this.activeEnemies;
                if (enemy.style == -1) {
                    this.rightSpawned = false;
                } else {
                    this.leftSpawned = false;
                }
            }
            if (enemy.state == 2 && enemy.attackPhase == 1) {
                enemy.attackPhase = 2;
                // The player is tested first. Because of the short-circuit, the boss is tested
                // only when the player was not hit, and the impact sound plays only when both
                // miss.
                if (!this.checkHit(enemy, this.player) && !this.checkHit(enemy, this.boss)) {
                    this.sound.playImpact(enemy.anim.row);
                }
            }
            if (enemy.isActive() && this.player.isActive()) this.separate(enemy, this.player);
            if (enemy.isActive() && this.boss.isActive()) this.separate(enemy, this.boss);
        }
        switch (MenuCursor.mode) {
            case 0: {
                // Mode 0 keeps the player between 20 and 700.
                if (this.player.position.x < 20.0f) {
                    this.player.position.x = 20.0f;
                    this.player.snapPosition();
                    break;
                }
                if (this.player.position.x > 700.0f) {
                    this.player.position.x = 700.0f;
                    this.player.snapPosition();
                    break;
                }
                break;
            }
            case 1: {
                // Mode 1 keeps the player centred, tests the player and pendingEnemy for falls off
                // either end, and hands pendingEnemy over to lastEnemy once its slot is free
                // (state 4).
                this.scroll = this.player.position.x - 360.0f;
                if (this.player.isActive()) this.handleOffscreen(this.player);
                if (this.pendingEnemy.isActive()) this.handleOffscreen(this.pendingEnemy);
                if (this.pendingEnemy.state == 4) {
                    this.pendingEnemy = this.lastEnemy;
                    this.lastEnemy = null;
                }
                this.leftEnd.update(dt);
                this.rightEnd.update(dt);
                break;
            }
            case 2: {
                if (this.player.position.x < 20.0f) {
                    this.player.position.x = 20.0f;
                    this.player.snapPosition();
                } else if (this.player.position.x > 700.0f) {
                    this.player.position.x = 700.0f;
                    this.player.snapPosition();
                }
                this.boss.update(dt);
                break;
            }
            case 3: {
                if (this.player.position.x < 10.0f) {
                    this.player.position.x = 10.0f;
                    this.player.snapPosition();
                }
                this.scroll = this.player.position.x - 360.0f;
                this.boss.update(dt);
                // The boss stops once it is more than 300 ahead of the player.
                if (this.boss.position.x > this.player.position.x + 300.0f) {
                    this.boss.stopWalking();
                }
                // The player is kept within 300 of the boss on either side.
                if (this.player.position.x < this.boss.position.x - 300.0f) {
                    this.player.position.x = this.boss.position.x - 300.0f;
                    this.player.snapPosition();
                    break;
                }
                if (this.player.position.x > this.boss.position.x + 300.0f) {
                    this.player.position.x = this.boss.position.x + 300.0f;
                    this.player.snapPosition();
                    break;
                }
                break;
            }
            case 4: {
                if (this.player.position.x < 10.0f) {
                    this.player.position.x = 10.0f;
                    this.player.snapPosition();
                }
                this.scroll = this.player.position.x - 360.0f;
                break;
            }
        }
        if (MenuCursor.endless) {
            this.updateScore();
            SaveData.recordBestScore(this.score);
        }
    }

    /**
     * Called each frame by update with -1 or 1 for held movement. It is public, so callers can
     * also pass a direction directly.
     */
    public void handleInput(final int direction) {
        // An idle player (state 0) turns and walks toward any direction. In state 1 this happens
        // only when the direction reverses.
        if (this.player.state == 0) {
            this.player.setStyle(direction);
            this.player.setWalking();
        } else if (this.player.state == 1 && this.player.style != direction) {
            this.player.setStyle(direction);
            this.player.setWalking();
        }
    }

    /**
     * Starts the player's swing. Its hit is resolved in a later update when attackPhase reaches 1.
     */
    public void swing() {
        this.player.startWindUp();
    }

    /**
     * Stops the player only while walking, so a swing in progress is not interrupted.
     */
    public void cancelAction() {
        if (this.player.state == 1) this.player.setIdle();
    }

    /**
     * Modes 2 and 3 return a fixed centre of 360. Every other mode follows the player's x.
     */
    public float getCameraX() {
        switch (MenuCursor.mode) {
            case 1: {
                return this.player.position.x;
            }
            case 2: {
                return 360.0f;
            }
            case 3: {
                return 360.0f;
            }
            case 0: {
                return this.player.position.x;
            }
            case 4: {
                return this.player.position.x;
            }
            default: {
                return this.player.position.x;
            }
        }
    }

    /**
     * Callbacks for level sounds. The row argument is the attacker's anim.row, passed through
     * unchanged.
     */
    public interface SoundListener {
        void playBounce();

        void playImpact(int row);

        void playFall();

        void playKill(int row);

        void playCrash(int row);
    }
}
