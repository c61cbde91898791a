package games.stickman.and.axe;

/**
 * An enemy. It faces its target and walks at it until the target is within the reach of a strong
 * hit (anim.minX), then stands REST_TIME and swings, and after each swing stands REST_TIME again.
 * With its target down it walks on the way it faces, and LevelController drops it past the view's
 * margin.
 */
public class AiFighter extends Fighter {
    /**
     * Walking speeds in units a second, by speed level: the enemies' is MenuCursor.speedLevel,
     * the player's the speed upgrade, and Minion walks at half.
     */
    static final float[] DISTANCES = {100.0f, 110.0f, 120.0f, 130.0f, 140.0f, 150.0f, 160.0f, 170.0f};
    static final float REST_TIME = 0.3f;

    Fighter target;

    /**
     * Spawns an enemy at (x, y) facing its target, with the light weapon in its own look (row 1),
     * health level 0, the level's speed and one of the heads 1..6.
     */
    public AiFighter spawn(float x, float y, Fighter target) {
        position.set(x, y);
        reset();
        this.target = target;
        isEnemy = true;
        anim.configure(0, 1);
        setHealthLevel(0);
        setSpeedIndex(MenuCursor.speedLevel);
        hasArmor = true;
        armoredHead = 1 + SaveData.random.nextInt(6);
        setStyle(target.position.x < x ? -1 : 1);
        return this;
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // Swinging, dying, unused or knocked back: nothing to decide.
        if (state > 1 || knockedBack) return;
        if (!target.isActive()) {
            if (state == 0) setWalking();
            return;
        }
        float distance = target.position.x - position.x;
        setStyle(distance < 0.0f ? -1 : 1);
        if (Math.abs(distance) > anim.minX) {
            if (state == 0) setWalking();
        } else if (state == 1) {
            setIdle();
        } else if (stateTime >= REST_TIME) {
            startWindUp();
        }
    }
}
