/*
 * Hands out the wrapped file once; every later takeFile call returns null.
 */
package app.io;

import java.io.File;

public final class OneShotFile extends FileSource {
    public boolean consumed;

    @Override
    public final File takeFile() {
        if (consumed) return null;
        consumed = true;
        return file;
    }

    public OneShotFile(File file) { super(file); }
}
