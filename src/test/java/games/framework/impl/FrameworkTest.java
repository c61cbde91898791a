/*
 * Exercises the framework under Robolectric through GameDriver: touches queued on the view and
 * handed to a screen's next update, the camera's mapping from surface pixels to world points, the
 * file store, animation frame picking and the scroller's slide. The touch and camera tests run on
 * the driver's activity, whose renderer has a 720x480 surface unless a test changes it.
 * TouchScreen is set as the current screen so that the driver's frames call its update, which is
 * where the queued touches are read.
 */
package games.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import games.framework.FileStore;
import games.framework.gl.Animation;
import games.framework.gl.Camera2D;
import games.framework.gl.Texture;
import games.framework.gl.TextureRegion;
import games.framework.input.TouchEvent;
import games.geometry.Vec2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * Takes the touches of each update into the world of a 720x480 camera.
     */
    static class TouchScreen extends Screen {
        /**
         * With a 720x480 surface this camera maps a view point back to the same world point, so
         * the touches below expect the coordinates they were sent with.
         */
        final Camera2D camera = new Camera2D(graphics, 720, 480);
        final List<float[]> touches = new ArrayList<>();

        TouchScreen(BaseGameActivity activity) {
            super(activity);
        }

        @Override
        public void update(float deltaTime) {
            for (TouchEvent event : game.getInput().getTouchEvents()) {
                Vec2 point = new Vec2().set(event.x, event.y);
                camera.touchToWorld(point);
                // The event type is kept as the first float so assertTouch can compare it with the
                // framework's type numbers, which the asserts below show as 0 down, 1 up and 2
                // drag.
                touches.add(new float[]{event.type, point.x, point.y});
            }
        }

        @Override
        public void present(float deltaTime) {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void dispose() {
        }
    }

    @Test
    public void touchesOnTheViewReachTheNextUpdateInWorldPoints() {
        GameDriver game = new GameDriver();
        TouchScreen screen = new TouchScreen(game.activity);
        game.activity.setScreen(screen);
        game.touch(MotionEvent.ACTION_DOWN, 100, 50);
        game.touch(MotionEvent.ACTION_MOVE, 120, 60);
        // Touches wait in the input's queue until a frame calls update, and no frame has run yet.
        assertTrue(screen.touches.isEmpty());
        game.frame(0.02f);
        game.touch(MotionEvent.ACTION_UP, 700, 470);
        game.frame(0.02f);
        // A third frame with no new touches keeps the count at three, so each queued touch is
        // handed over once.
        game.frame(0.02f);
        assertEquals(3, screen.touches.size());
        assertTouch(screen.touches.get(0), 0, 100, 50);
        assertTouch(screen.touches.get(1), 2, 120, 60);
        assertTouch(screen.touches.get(2), 1, 700, 470);
    }

    static void assertTouch(float[] touch, int type, float x, float y) {
        assertEquals(type, touch[0], 0);
        assertEquals(x, touch[1], 0.01f);
        assertEquals(y, touch[2], 0.01f);
    }

    @Test
    public void cameraMapsSurfacePixelsToItsView() {
        GameDriver game = new GameDriver();
        game.activity.onSurfaceChanged(null, 1440, 960);
        Camera2D camera = new Camera2D(game.activity.getGraphics(), 720, 480);
        camera.position.x = 1000;
        Vec2 point = new Vec2().set(1440, 240);
        camera.touchToWorld(point);
        // Surface x 1440 is the right edge, world x 720 across a 720 wide view, and the view
        // starts 360 left of the camera's x 1000: 1000 - 360 + 720 = 1360.
        assertEquals(1360, point.x, 0.01f);
        // Surface y counts down from the top and world y up: 240 of 960 pixels down is a quarter,
        // leaving 360 of 480 up.
        assertEquals(360, point.y, 0.01f);
    }

    @Test
    public void fileStoreReadsBackWhatItWrote() throws Exception {
        FileStore files = new GameDriver().activity.getFileIO();
        try (OutputStream out = files.openWrite(".save")) {
            out.write("saved".getBytes());
        }
        try (InputStream in = files.openRead(".save")) {
            assertEquals("saved", new String(in.readAllBytes()));
        }
    }

    @Test
    public void animationLoopsStopsOnItsLastFrameOrTakesTheCallersFrameTime() {
        Texture texture = new Texture(new GameDriver().activity, "atlasSplashSaA.png");
        TextureRegion a = new TextureRegion(texture, 0, 0, 8, 8);
        TextureRegion b = new TextureRegion(texture, 8, 0, 8, 8);
        TextureRegion c = new TextureRegion(texture, 16, 0, 8, 8);
        // Three frames of 0.1 s. getKeyFrame's second argument 0 loops, so 0.31 s is frame 3 and
        // wraps to a; 1 holds the last frame, giving c at 0.31 s and at 5 s.
        Animation animation = new Animation(0.1f, a, b, c);
        assertSame(b, animation.getKeyFrame(0.15f, 0));
        assertSame(a, animation.getKeyFrame(0.31f, 0));
        assertSame(c, animation.getKeyFrame(0.31f, 1));
        assertSame(c, animation.getKeyFrame(5, 1));
        // getFrame divides by the frame time it is given instead of the animation's: 0.15 / 0.1 is
        // frame 1 (b), 0.12 / 0.05 is frame 2 (c), 0.15 / 0.2 is frame 0 (a).
        assertSame(b, animation.getFrame(0.15f, 0.1f, 0));
        assertSame(c, animation.getFrame(0.12f, 0.05f, 0));
        assertSame(a, animation.getFrame(0.15f, 0.2f, 0));
    }

    @Test
    public void scrollerTurnsOnceAtTheHiddenEndAndSlidesBack() {
        Scroller scroller = new Scroller();
        scroller.setBounds(40, -80);
        // Before startScroll an update neither moves the position from its start of 40 nor reports
        // a turn.
        assertFalse(scroller.update(0.1f));
        assertEquals(40, scroller.position, 0);
        scroller.startScroll();
        int turns = 0;
        float lowest = 40;
        // At most 100 updates of 0.02 s, ending early once the scroll is over. update returns true
        // on the frame it turns at -80, which must happen exactly once before it slides back to 40
        // and stops.
        for (int i = 0; i < 100 && scroller.isScrolling(); i++) {
            if (scroller.update(0.02f)) {
                turns++;
            }
            lowest = Math.min(lowest, scroller.position);
        }
        assertEquals(1, turns);
        assertEquals(-80, lowest, 0);
        assertEquals(40, scroller.position, 0);
        assertFalse(scroller.isScrolling());
    }
}
