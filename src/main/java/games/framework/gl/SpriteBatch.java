/*
 * Draws many textured quads in one GL call. begin binds the texture and empties the batch, each
 * draw appends four vertices of x, y, u, v to a float array, and end copies them into a direct
 * buffer and draws them through an index buffer built once here. Every sprite between begin and
 * end uses the texture that begin bound, and a draw past maxSprites runs off the end of the array.
 */
package games.framework.gl;

import games.framework.impl.GLGraphics;
import games.geometry.Vec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gathers up to maxSprites sprites of one texture between begin and end and draws them in one
 * call.
 */
public class SpriteBatch {
    final GLGraphics graphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    int bufferIndex;
    int numSprites;

    public SpriteBatch(GLGraphics graphics, int maxSprites) {
        this.graphics = graphics;
        // Four vertices a sprite and four floats a vertex.
        this.verticesBuffer = new float[maxSprites * 4 * 4];
        // Four bytes a float, in native order, since GL reads the direct buffer as it is.
        this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] quads = new short[maxSprites * 6];
        // Quad j..j+3 becomes two triangles, j,j+1,j+2 and j+2,j+3,j; for the second sprite (j =
        // 4) that is 4,5,6,6,7,4.
        for (int i = 0, j = 0; i < quads.length; i += 6, j += 4) {
            quads[i] = (short) j;
            quads[i + 1] = (short) (j + 1);
            quads[i + 2] = (short) (j + 2);
            quads[i + 3] = (short) (j + 2);
            quads[i + 4] = (short) (j + 3);
            quads[i + 5] = (short) j;
        }
        this.indices = ByteBuffer.allocateDirect(quads.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // flip sets the limit to the count just written and the position back to 0.
        indices.put(quads).flip();
    }

    public void begin(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void end() {
        GL10 gl = graphics.getGL();
        vertices.clear();
        // Only the floats the draws wrote this batch are copied.
        vertices.put(verticesBuffer, 0, bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // The stride of 16 bytes is one whole vertex; position 0 points GL at x, y here and
        // position 2 at u, v below, in the same buffer.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        indices.position(0);
        // Six indices a sprite, so only this batch's quads are drawn.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Draws region centred on (x, y); a negative width mirrors it.
     */
    public void draw(float x, float y, float width, float height, TextureRegion region) {
        float x1 = x - width / 2;
        float y1 = y - height / 2;
        float x2 = x + width / 2;
        float y2 = y + height / 2;
        // The world is y up but v counts down from the atlas top, so the bottom corners take v2; a
        // negative width swaps x1 and x2, which mirrors the u's.
        put(x1, y1, region.u1, region.v2);
        put(x2, y1, region.u2, region.v2);
        put(x2, y2, region.u2, region.v1);
        put(x1, y2, region.u1, region.v1);
        numSprites++;
    }

    /**
     * Draws the frame of animation at stateTime at its offset from (x, y), in its own size. A
     * direction of -1 mirrors the offset and the frame.
     */
    public void draw(float x, float y, float direction, float stateTime, OffsetAnimation animation) {
        // Looping animations use mode 0, which wraps; the others use mode 1, which holds the last
        // frame.
        int frame = animation.frameIndex(stateTime, animation.frameDuration, animation.looping ? 0 : 1);
        TextureRegion region = animation.keyFrames[frame];
        Vec2 offset = animation.offsets.get(frame);
        // The offset and the width both flip with direction. With offset.x 10 and a width of 40,
        // direction 1 covers x+10..x+50, and direction -1 centres on x-30 with width -40, covering
        // x-50..x-10 mirrored.
        draw(x + direction * (offset.x + region.width / 2), y + offset.y + region.height / 2,
                direction * region.width, region.height, region);
    }

    private void put(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
