package games.framework.impl;

/**
 * A bar that slides from where it is shown to where it is hidden and back.
 */
public class Scroller {
    static final float SPEED = 600;

    public float position;
    float shown, hidden;
    boolean scrolling, hiding;

    public void setBounds(float shown, float hidden) {
        this.shown = shown;
        this.hidden = hidden;
        this.position = shown;
    }

    public void startScroll() {
        scrolling = true;
        hiding = true;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * Moves the bar on. Returns true once, on reaching the hidden end, from which it slides back.
     */
    public boolean update(float deltaTime) {
        if (!scrolling) {
            return false;
        }
        float direction = Math.signum(hidden - shown);
        if (hiding) {
            position += direction * SPEED * deltaTime;
            if ((hidden - position) * direction <= 0) {
                position = hidden;
                hiding = false;
                return true;
            }
        } else {
            position -= direction * SPEED * deltaTime;
            if ((position - shown) * direction <= 0) {
                position = shown;
                scrolling = false;
            }
        }
        return false;
    }
}
