package games.framework.impl;

import android.os.SystemClock;
import android.view.MotionEvent;

import games.stickman.and.axe.DeviceGL;
import games.stickman.and.axe.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the host's part for a run of the game under Robolectric: starts the launcher activity, calls
 * its renderer frame after frame with the GL stand-in, taps the screen pixels given as "x,y" pairs
 * one after another, and prints the name of each screen as it shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the taps reach it as a property.
        System.setProperty("taps", String.join(" ", args));
        Result result = JUnitCore.runClasses(Example.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BaseGameActivity activity = Robolectric.setupActivity(MainActivity.class);
        GL10 gl = DeviceGL.create();
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, 720, 480);
        Screen[] shown = {null};
        frames(activity, gl, 3.5f, shown);
        for (String tap : System.getProperty("taps").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            System.out.println("tap " + tap);
            touch(activity, MotionEvent.ACTION_DOWN, xy);
            frames(activity, gl, 0.1f, shown);
            touch(activity, MotionEvent.ACTION_UP, xy);
            frames(activity, gl, 1.5f, shown);
        }
    }

    static void frames(BaseGameActivity activity, GL10 gl, float seconds, Screen[] shown) throws InterruptedException {
        for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end; ) {
            activity.onDrawFrame(gl);
            if (activity.screen != shown[0]) {
                shown[0] = activity.screen;
                System.out.println(shown[0].getClass().getSimpleName());
            }
            Thread.sleep(16);
        }
    }

    static void touch(BaseGameActivity activity, int action, String[] xy) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
        activity.glView.dispatchTouchEvent(event);
        event.recycle();
    }
}
