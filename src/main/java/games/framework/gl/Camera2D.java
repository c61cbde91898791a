package games.framework.gl;

import games.framework.impl.GLGraphics;
import games.geometry.Vec2;

import javax.microedition.khronos.opengles.GL10;

/**
 * A width by height view of the world, y up, centred on position.
 */
public class Camera2D {
    final GLGraphics graphics;
    public final Vec2 position;
    public final float width, height;

    public Camera2D(GLGraphics graphics, float width, float height) {
        this.graphics = graphics;
        this.width = width;
        this.height = height;
        this.position = new Vec2().set(width / 2, height / 2);
    }

    public void apply() {
        GL10 gl = graphics.getGL();
        gl.glViewport(0, 0, graphics.getWidth(), graphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(position.x - width / 2, position.x + width / 2, position.y - height / 2, position.y + height / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in screen pixels, y down, into the world point under it.
     */
    public void touchToWorld(Vec2 touch) {
        touch.x = touch.x / graphics.getWidth() * width + position.x - width / 2;
        touch.y = (1 - touch.y / graphics.getHeight()) * height + position.y - height / 2;
    }
}
