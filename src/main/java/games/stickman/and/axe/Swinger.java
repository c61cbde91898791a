package games.stickman.and.axe;

/**
 * One of the two end pieces of mode 1's bridge, a 360 tall piece drawn centred at (homeX,
 * height). At rest its top is level with the ground's top at y 160. start(), when a fighter falls
 * off its side, lets it drop until it lands 120 lower, where it stays until reset().
 */
public class Swinger {
    static final float REST_HEIGHT = -20.0f;
    static final float LANDED_HEIGHT = -140.0f;
    static final float GRAVITY = 1200.0f;

    float homeX;
    float height;
    boolean landed;
    boolean falling;
    float velocity;

    public Swinger(boolean left) {
        // The pieces lie past the lines where fighters fall, x 60 and 840.
        homeX = left ? 10.0f : 890.0f;
        reset();
    }

    public void reset() {
        height = REST_HEIGHT;
        velocity = 0.0f;
        falling = false;
        landed = false;
    }

    public void start() {
        if (!landed) falling = true;
    }

    public void update(float dt) {
        if (!falling) return;
        velocity -= GRAVITY * dt;
        height += velocity * dt;
        if (height <= LANDED_HEIGHT) {
            height = LANDED_HEIGHT;
            velocity = 0.0f;
            falling = false;
            landed = true;
        }
    }
}
