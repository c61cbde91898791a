package games.stickman.and.axe;

import games.framework.Game;
import games.framework.gl.Camera2D;
import games.framework.gl.SpriteBatch;
import games.framework.impl.Screen;

import javax.microedition.khronos.opengles.GL10;

public class SplashScreen extends Screen {

    boolean firstFrame = true;
    boolean logoShown = false;

    SpriteBatch batch;
    Camera2D viewport;

    float elapsed = 0;

    public SplashScreen(Game game) {
        super(game);

        batch = new SpriteBatch(graphics, 5);
        viewport = new Camera2D(graphics, 720, 480);
    }

    @Override
    public void resume() {
    }

    @Override
    public void update(float deltaTime) {
        // Touch input is read and ignored on this screen.
        game.getInput().getTouchEvents();
        game.getInput().update();

        elapsed += deltaTime;

        // The first update only marks the logo. loadAll runs on the second update, after one
        // frame has drawn the splash.
        if (firstFrame) {
            firstFrame = false;
            logoShown = true;
        } else if (logoShown) {
            GameAssets.loadAll(activity);
            logoShown = false;
        } else {
            // elapsed counts from the first update, so time spent in loadAll counts toward
            // the 3.
            if (elapsed > 3) {
                game.setScreen(new MainMenuScreen(game));
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void present(float deltaTime) {

        GL10 gl = graphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        viewport.apply();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.begin(GameAssets.splashAtlas);
        batch.draw(360, 240, 720, 480, GameAssets.splashBackground);
        batch.end();
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose() {
    }
}
