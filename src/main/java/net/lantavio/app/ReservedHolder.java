package net.lantavio.app;

/**
 * The download progress listener: hands each progress snapshot to FirebaseControl.
 */
public final class ReservedHolder implements com.google.firebase.storage.OnProgressListener<com.google.firebase.storage.b_2> {
	@Override
	public void onProgress(com.google.firebase.storage.b_2 snapshot) {
		FirebaseControl.onDownloadProgress(snapshot);
	}
}
