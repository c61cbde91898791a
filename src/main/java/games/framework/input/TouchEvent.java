package games.framework.input;

/**
 * A touch in screen pixels, y down. type: 0 down, 1 up, 2 dragged.
 */
public class TouchEvent {
    public int type;
    public int x, y;
}
