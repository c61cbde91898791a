/*
 * Base of every screen. It keeps the game, that same object cast to BaseGameActivity for the
 * graphics and the sprite batch, and a Scroller of its own. The activity calls update and then
 * present each frame, alongside resume, pause and dispose.
 */
package games.framework.impl;

import games.framework.Game;

/**
 * One screen of the game: the activity calls update and present each frame.
 */
public abstract class Screen {
    protected final Game game;
    protected final BaseGameActivity activity;
    protected final GLGraphics graphics;
    protected final Scroller scroller = new Scroller();

    public Screen(Game game) {
        this.game = game;
        // Throws ClassCastException unless game is a BaseGameActivity.
        this.activity = (BaseGameActivity) game;
        this.graphics = activity.getGraphics();
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
