package games.framework.gl;

/**
 * Frames shown one after another. mode 0 loops; mode 1 stops on the last frame.
 */
public class Animation {
    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public TextureRegion getKeyFrame(float stateTime, int mode) {
        return keyFrames[frameIndex(stateTime, frameDuration, mode)];
    }

    /**
     * Like getKeyFrame, with each frame shown for frameTime instead.
     */
    public TextureRegion getFrame(float stateTime, float frameTime, int mode) {
        return keyFrames[frameIndex(stateTime, frameTime, mode)];
    }

    int frameIndex(float stateTime, float frameTime, int mode) {
        int frame = (int) (stateTime / frameTime);
        return mode == 0 ? frame % keyFrames.length : Math.min(keyFrames.length - 1, frame);
    }
}
