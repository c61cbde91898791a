/*
 * Hosts the game. onCreate builds the GL view with this activity as its renderer, along with the
 * shared graphics, file, audio, input and sprite-batch objects. On the GL thread, onSurfaceCreated
 * stores the new GL, raises the context count that textures check and makes the start screen once,
 * and onDrawFrame takes the time since the last frame, brings in pending input, then updates and
 * presents the screen. The lifecycle calls resume or pause the screen under the same lock on this.
 */
package games.framework.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import games.framework.Audio;
import games.framework.FileStore;
import games.framework.Game;
import games.framework.gl.SpriteBatch;
import games.framework.input.Input;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that runs the game: a full-screen GLSurfaceView whose renderer sets the start
 * screen up on the first surface and then updates and presents the current screen each frame.
 */
public abstract class BaseGameActivity extends Activity implements Game, GLSurfaceView.Renderer {
    GLSurfaceView glView;
    GLGraphics graphics;
    Audio audio;
    Input input;
    FileStore fileIO;
    Screen screen;
    long startTime;

    /**
     * The one sprite batch that the screens draw with.
     */
    public SpriteBatch batch;
    public boolean menuShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);
        graphics = new GLGraphics();
        fileIO = new FileStore(this);
        audio = new Audio(this);
        input = new Input(glView);
        batch = new SpriteBatch(graphics, 1000);
    }

    public abstract Screen getStartScreen();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (this) {
            graphics.gl = gl;
            // A new surface brings a new GL context without the old textures; the higher count
            // makes each Texture upload again on its next bind.
            graphics.context++;
            // The screen outlives a recreated surface, so the start screen is made only on the
            // first one.
            if (screen == null) {
                screen = getStartScreen();
                screen.resume();
            }
            // The clock restarts so the first frame's delta leaves out the setup above.
            startTime = System.nanoTime();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        graphics.width = width;
        graphics.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            long now = System.nanoTime();
            // Nanoseconds to seconds: frames 16,000,000 ns apart give 0.016.
            float deltaTime = (now - startTime) / 1000000000.0f;
            startTime = now;
            // Input comes in first so that update sees this frame's touches.
            input.update();
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
        synchronized (this) {
            if (screen != null) {
                screen.resume();
            }
        }
    }

    @Override
    public void onPause() {
        synchronized (this) {
            if (screen != null) {
                screen.pause();
                // The screen is disposed only when the activity is closing for good; a plain pause
                // keeps it to resume.
                if (isFinishing()) {
                    screen.dispose();
                }
            }
        }
        glView.onPause();
        super.onPause();
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is paused and disposed before the new one resumes and becomes current.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileStore getFileIO() {
        return fileIO;
    }

    public Audio getAudio() {
        return audio;
    }

    public GLGraphics getGraphics() {
        return graphics;
    }

    /**
     * Opens this app's page in the store.
     */
    public void onPromptAccepted() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
