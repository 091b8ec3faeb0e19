package net.lantavio.app;

import com.google.firebase.storage.FileDownloadTask;

/**
 * The download progress listener: hands each progress snapshot to FirebaseControl.
 */
public final class ReservedHolder implements com.google.firebase.storage.OnProgressListener<FileDownloadTask.TaskSnapshot> {
	@Override
	public void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
		FirebaseControl.onDownloadProgress(snapshot);
	}
}
