package games.framework.impl;

import games.framework.Game;
import games.stickman.and.axe.Analytics;
import games.stickman.and.axe.GameServices;
import games.stickman.and.axe.StateMachine;

/**
 * One screen of the game: the activity calls update and present each frame.
 */
public abstract class Screen {
    protected final Game game;
    protected final BaseGameActivity activity;
    protected final GLGraphics graphics;
    protected final Scroller scroller = new Scroller();
    // These are all static; the screens reach their members through these fields.
    protected StateMachine stateMachine;
    protected Analytics analytics;
    protected GameServices gameServices;

    public Screen(Game game) {
        this.game = game;
        this.activity = (BaseGameActivity) game;
        this.graphics = activity.getGraphics();
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
