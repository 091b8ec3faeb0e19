package net.lantavio.app;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

/**
 * The download progress listener: hands each progress snapshot to FirebaseControl.
 */
public final class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
	@Override
	public void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
		FirebaseControl.onDownloadProgress(snapshot);
	}
}
