package games.stickman.and.axe;

import android.os.Bundle;

import games.framework.impl.BaseGameActivity;
import games.framework.impl.Screen;

/**
 * The launcher activity. It reads the save and the splash atlas before the splash screen runs.
 */
public class MainActivity extends BaseGameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SaveData.load(getFileIO());
        GameAssets.loadSplash(this);
        NumberRenderer.batch = batch;
    }

    @Override
    public Screen getStartScreen() {
        return new SplashScreen(this);
    }

    @Override
    public int getScore() {
        return SaveData.stats.score;
    }

    @Override
    public void onPause() {
        super.onPause();
        // unloadAll needs the splash to have run loadAll.
        if (isFinishing() && GameAssets.mainAtlas != null) {
            GameAssets.unloadAll();
        }
    }
}
