package games.geometry;

public class RectCollision {

    /**
     * True inside the rectangle and on its edges.
     */
    public static boolean containsPoint(Rect r, Vec2 p) {
        return r.lowerLeft.x <= p.x && r.lowerLeft.x + r.width >= p.x
                && r.lowerLeft.y <= p.y && r.lowerLeft.y + r.height >= p.y;
    }
}
