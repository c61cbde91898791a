package games.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import games.framework.impl.BaseGameActivity;
import games.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG from the assets. It is uploaded on the GL thread by its first bind, and again by the first
 * bind after the GL context was lost or after unload.
 */
public class Texture {
    final BaseGameActivity activity;
    final GLGraphics graphics;
    final String fileName;
    public final int width, height;
    int textureId;
    int uploadedIn = -1;

    public Texture(BaseGameActivity activity, String fileName) {
        this.activity = activity;
        this.graphics = activity.getGraphics();
        this.fileName = fileName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        width = options.outWidth;
        height = options.outHeight;
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = activity.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    public void bind() {
        GL10 gl = graphics.getGL();
        if (uploadedIn != graphics.getContext()) {
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            textureId = ids[0];
            Bitmap bitmap = decode(null);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            bitmap.recycle();
            uploadedIn = graphics.getContext();
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    /**
     * Frees the texture on the GL side; a later bind uploads it again.
     */
    public void unload() {
        if (uploadedIn == graphics.getContext()) {
            graphics.getGL().glDeleteTextures(1, new int[]{textureId}, 0);
        }
        uploadedIn = -1;
    }

    /**
     * Frees the texture for good.
     */
    public void dispose() {
        unload();
    }
}
