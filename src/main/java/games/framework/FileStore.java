/*
 * Opens files by name in the app's private storage through the Context it is given; a write with
 * MODE_PRIVATE replaces the file's contents rather than appending.
 */
package games.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's private storage.
 */
public class FileStore {
    final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    public InputStream openRead(String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    public OutputStream openWrite(String fileName) throws IOException {
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
