package games.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL of the current surface and the surface's size in pixels.
 */
public class GLGraphics {
    GL10 gl;
    int width, height;
    /**
     * Counts the GL contexts made, so that a texture knows when it must be uploaded again.
     */
    int context;

    public GL10 getGL() {
        return gl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getContext() {
        return context;
    }
}
