/*
 * Loads music and sound effects from the app's assets. newMusic hands an asset's descriptor to a
 * Music, which streams it, and newSound loads a clip into the one shared SoundPool and wraps the
 * id it returns. Both turn an IOException into a RuntimeException that names the file.
 */
package games.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Plays music and sounds from the app's assets.
 */
public class Audio {
    final AssetManager assets;
    final SoundPool soundPool;

    public Audio(Activity activity) {
        // The hardware volume keys then set the music stream's volume while this activity is in
        // front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    public Music newMusic(String fileName) {
        try {
            return new Music(assets.openFd(fileName));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    public Sound newSound(String fileName) {
        // The descriptor is closed as soon as load returns, whereas newMusic passes its descriptor
        // on and Music closes it after setDataSource.
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new Sound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
