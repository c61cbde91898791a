package games.framework;

import games.framework.impl.Screen;
import games.framework.input.Input;

/**
 * What a screen reaches of the running game.
 */
public interface Game {
    Input getInput();

    FileStore getFileIO();

    /**
     * Pauses and disposes the current screen and resumes the new one.
     */
    void setScreen(Screen screen);

    int getScore();
}
