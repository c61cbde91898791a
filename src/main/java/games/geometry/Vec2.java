package games.geometry;

/**
 * A point or vector in the plane.
 */
public class Vec2 {
    public float x, y;

    public Vec2() {
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
