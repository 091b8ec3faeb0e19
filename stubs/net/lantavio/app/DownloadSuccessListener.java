// Stand-in for the download success listener (net.lantavio.app.DownloadSuccessListener): kind 2 hands a
// finished download (its temporary file, folder and final name) to FirebaseControl.onDownloadComplete.
package net.lantavio.app;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

public final class DownloadSuccessListener implements OnSuccessListener<Object> {
	private final File file;
	private final String directory;
	private final String name;
	private final int kind;

	public DownloadSuccessListener(File file, String directory, String name, int kind) {
		this.file = file;
		this.directory = directory;
		this.name = name;
		this.kind = kind;
	}

	@Override
	public void onSuccess(Object snapshot) {
		if (kind == 2)
			FirebaseControl.onDownloadComplete(file, directory, name, (FileDownloadTask.TaskSnapshot) snapshot);
	}
}
