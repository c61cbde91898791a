package games.geometry;

/**
 * An axis-aligned rectangle: its lower-left corner and its size.
 */
public class Rect {
    public final Vec2 lowerLeft;
    public float width, height;

    public Rect(float x, float y, float width, float height) {
        this.lowerLeft = new Vec2().set(x, y);
        this.width = width;
        this.height = height;
    }
}
