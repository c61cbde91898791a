package games.stickman.and.axe;

import games.geometry.Vec2;

/**
 * A stick figure with an axe: the player, and the base of the enemies (AiFighter) and the boss
 * (Minion). state is 0 idle, 1 moving the way style faces (-1 left, 1 right), 2 swinging, 3 dying
 * and 4 an unused slot. A swing strikes once: attackPhase goes from 0 to 1 at the strike, and
 * LevelController, which checks the hit, sets it to 2.
 */
public class Fighter {
    // A swing strikes 0.1 s after it starts and ends at 0.3 s.
    static final float STRIKE_TIME = 0.1f;
    static final float SWING_TIME = 0.3f;
    // Dying lasts longer than the 1 s that LevelController waits in state 3 before it ends a
    // level, so the level ends before the slot turns unused.
    static final float DYING_TIME = 1.5f;
    // A hit that doesn't kill knocks the fighter back along the hit: 0.15 s at 300 units a
    // second, about 45 units.
    static final float KNOCK_TIME = 0.15f;
    static final float KNOCK_SPEED = 300.0f;
    static final int STRONG_DAMAGE = 2;
    static final int WEAK_DAMAGE = 1;
    // One frame of the walk animation per 14 units walked.
    static final float STRIDE = 14.0f;
    // The feet are drawn 48 below position.y, on the ground's top at y 160 for a fighter at
    // y 208. The head's top is 150 above the feet.
    static final float FEET = 48.0f;
    static final float HEAD = 150.0f;

    Vec2 position = new Vec2();
    // Where GameScreen draws the fighter: body.x, the feet at feetY and the health bar at barY.
    // snapPosition sets them from position.
    Vec2 body = new Vec2();
    float feetY;
    float barY;
    int style = 1;
    // A new fighter is an unused slot until it is spawned.
    int state = 4;
    float stateTime;
    // Time each frame of the walk animation shows, from the speed.
    float frameTime;
    // The weapon: slot 0..2 from the weapon upgrade, row 0..3 its look and sounds.
    SlotConfig anim = new SlotConfig();
    int health;
    int maxHealth;
    // Shows the health bar and the blood, and bloodies the weapon of whoever kills it.
    boolean hasArmor;
    boolean weaponBloodied;
    boolean isEnemy;
    // Head frames: pipIcons[head] without armor, pipFrames[armoredHead] with it.
    int head;
    int armoredHead;
    boolean knockedBack;
    float scale = 1.0f;
    float sinceHit = 100.0f;
    // The facing of the last hit's attacker, 0 before any hit.
    int hitDirection;
    int attackPhase;
    float speed;
    int speedIndex;

    /**
     * Spawns the player at (x, y), idle and facing right, with the weapon, health and speed of
     * the upgrades 0, 1 and 2.
     */
    public void spawn(float x, float y) {
        position.set(x, y);
        reset();
        int weapon = SaveData.getUpgradeLevel(0);
        // Rows 0 and 1 are the light weapon's two looks; the player's is row 0.
        anim.configure(weapon, weapon == 0 ? 0 : weapon + 1);
        setHealthLevel(SaveData.getUpgradeLevel(1));
        setSpeedIndex(SaveData.getUpgradeLevel(2));
        hasArmor = true;
        isEnemy = false;
        setStyle(1);
    }

    /**
     * Clears what a life leaves behind: the state, the last hit and the bloodied weapon.
     */
    public void reset() {
        setIdle();
        knockedBack = false;
        weaponBloodied = false;
        hitDirection = 0;
        sinceHit = 100.0f;
        snapPosition();
    }

    public void update(float dt) {
        stateTime += dt;
        sinceHit += dt;
        if (knockedBack) {
            if (sinceHit < KNOCK_TIME) position.x += hitDirection * KNOCK_SPEED * dt;
            else knockedBack = false;
        }
        switch (state) {
            case 1:
                // A knocked back fighter doesn't walk.
                if (!knockedBack) position.x += style * speed * dt;
                break;
            case 2:
                if (attackPhase == 0 && stateTime >= STRIKE_TIME) attackPhase = 1;
                if (stateTime >= SWING_TIME) setIdle();
                break;
            case 3:
                if (stateTime > DYING_TIME) settle();
                break;
        }
        snapPosition();
    }

    // Idle, moving or swinging: in play.
    public boolean isActive() {
        return state < 3;
    }

    public void setIdle() {
        state = 0;
        stateTime = 0.0f;
        attackPhase = 0;
    }

    /**
     * Starts moving the way the fighter faces.
     */
    public void setWalking() {
        state = 1;
        stateTime = 0.0f;
    }

    /**
     * Starts a swing from idle or moving; a knocked back fighter can't.
     */
    public void startWindUp() {
        if (state > 1 || knockedBack) return;
        state = 2;
        stateTime = 0.0f;
        attackPhase = 0;
    }

    /**
     * A strong hit takes 2 health, a weak one 1. At 0 the fighter dies; otherwise it stops what it
     * was doing, a swing too, and is knocked back the way the attacker faces.
     */
    public void takeHit(Fighter attacker, boolean strong) {
        health -= strong ? STRONG_DAMAGE : WEAK_DAMAGE;
        hitDirection = attacker.style;
        sinceHit = 0.0f;
        if (health <= 0) {
            health = 0;
            knockedOut();
            return;
        }
        knockedBack = true;
        setIdle();
    }

    /**
     * Dies where it is (state 3), as when it falls off the bridge or is hit to 0 health.
     */
    public void knockedOut() {
        state = 3;
        stateTime = 0.0f;
        attackPhase = 0;
        knockedBack = false;
    }

    /**
     * Takes the fighter out of play: an unused slot (state 4).
     */
    public void settle() {
        state = 4;
        stateTime = 0.0f;
        knockedBack = false;
    }

    /**
     * Stops a walk: the boss waits when it is over 300 ahead of the player, and Minion.think
     * sets it off again toward the goal.
     */
    public void stopWalking() {
        if (state == 1) setIdle();
    }

    public void setStyle(int d) {
        style = d;
    }

    /**
     * Full health of 4 at level 0, and 2 more a level.
     */
    public void setHealthLevel(int l) {
        maxHealth = 4 + 2 * l;
        health = maxHealth;
    }

    protected void setSpeedIndex(int i) {
        speedIndex = i;
        speed = AiFighter.DISTANCES[i];
        updateTiming();
    }

    public void updateTiming() {
        frameTime = STRIDE / speed;
    }

    /**
     * Keeps where the fighter is drawn in step with position.
     */
    public void snapPosition() {
        body.set(position.x, position.y);
        feetY = position.y - FEET;
        barY = feetY + HEAD;
    }
}
