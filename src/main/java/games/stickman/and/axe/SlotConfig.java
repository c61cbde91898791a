/*
 * Per-slot lookup tables for slots 0 to 2, plus an instance whose configure copies one slot's
 * entries into its own fields. For example, configure(1, r) gives width 304, height 240, limitY
 * 248, 4 frames and an x range of 140 to 165; row is stored as given.
 */
package games.stickman.and.axe;

public class SlotConfig {

    // Different configurations per units.
    static final int[] widths = {240, 240 + 64, 360};
    static final int[] heights = {52 * 4, 60 * 4, 68 * 4};
    static final int[] limitsY = {128, 248, 296};
    static final int[] frameCounts = {2, 4, 6};
    static final int[] speeds = {1, 1, 1};

    static final int[] minXs = {110, 110 + 30, 110 + 30 * 2};
    static final int[] maxXs = {135, 135 + 30, 135 + 30 * 2};

    int slot;
    int row;

    int frameCount;
    int speed;
    int minX, maxX;
    int width;
    int height;
    int limitY;

    public void configure(int s, int r) {
        slot = s;
        row = r;
        frameCount = frameCounts[slot];
        speed = speeds[slot];
        minX = minXs[slot];
        maxX = maxXs[slot];
        width = widths[slot];
        height = heights[slot];
        limitY = limitsY[slot];
    }
}
