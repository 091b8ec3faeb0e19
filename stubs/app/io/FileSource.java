// Stand-in for a file holder (app.io.FileSource): the file it was given; takeFile hands it out.
package app.io;

import java.io.File;

public abstract class FileSource {
	protected final File file;

	protected FileSource(File file) {
		this.file = file;
	}

	public abstract File takeFile();
}
