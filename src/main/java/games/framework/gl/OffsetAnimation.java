package games.framework.gl;

import games.geometry.Vec2;

import java.util.ArrayList;
import java.util.List;

/**
 * An animation whose frames each stand at their own offset: that of the frame's lower-left corner
 * from the point it is drawn at, for a figure facing right.
 */
public class OffsetAnimation extends Animation {
    final boolean looping;
    final List<Vec2> offsets = new ArrayList<>();

    public OffsetAnimation(float frameDuration, boolean looping, TextureRegion[] keyFrames) {
        super(frameDuration, keyFrames);
        this.looping = looping;
    }

    /**
     * Gives the next frame its offset.
     */
    public OffsetAnimation addOffset(float dx, float dy) {
        offsets.add(new Vec2().set(dx, dy));
        return this;
    }
}
