package games.framework.impl;

import android.view.MotionEvent;

import games.stickman.and.axe.DeviceGL;
import games.stickman.and.axe.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the app as its host does: the launcher activity under Robolectric, its renderer called with
 * the GL stand-in on a 720x480 surface, touches given to its view.
 */
public class GameDriver {
    public final ActivityController<MainActivity> controller;
    public final BaseGameActivity activity;
    final GL10 gl = DeviceGL.create();

    public GameDriver() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, 720, 480);
    }

    /**
     * One frame, deltaTime seconds after the last.
     */
    public void frame(float deltaTime) {
        activity.startTime = System.nanoTime() - (long) (deltaTime * 1e9);
        activity.onDrawFrame(gl);
    }

    /**
     * Frames of 0.02 s for the given time.
     */
    public void run(float seconds) {
        for (int i = 0; i < seconds / 0.02f; i++) {
            frame(0.02f);
        }
    }

    public Screen screen() {
        return activity.screen;
    }

    /**
     * A touch on the world point (x, y) of the game's 720x480 cameras.
     */
    public void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 480 - y, 0);
        activity.glView.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A touch down and up on (x, y), each followed by a frame.
     */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame(0.02f);
        touch(MotionEvent.ACTION_UP, x, y);
        frame(0.02f);
    }
}
