// Stand-in for Firebase Storage (com.google.firebase.storage.FileDownloadTask): copies an object of the
// bucket folder to a local file in steps on the main looper, telling progress (a TaskSnapshot) after each
// step, then success; a missing object or bucket folder fails, a cancel stops it before the next step.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
	private static final int STEP = 64 * 1024;

	private final StorageReference reference;
	private final Uri destination;
	public long totalBytes = -1;
	private long done;
	private InputStream in;
	private OutputStream out;

	/** The bytes downloaded so far, and the task. */
	public static final class TaskSnapshot {
		public final long bytesDownloaded;
		public final FileDownloadTask task;

		TaskSnapshot(long bytes, FileDownloadTask task) {
			this.bytesDownloaded = bytes;
			this.task = task;
		}
	}

	public FileDownloadTask(StorageReference reference, Uri destination) {
		this.reference = reference;
		this.destination = destination;
	}

	@Override
	public void run() {
		synchronized (this) {
			if (state != 2 && state != 32)
				return;
		}
		if (state == 32) {
			fail(new CancellationException("The operation was cancelled."));
			return;
		}
		synchronized (this) {
			state = 4;
		}
		File source = reference.storage.fileOf(reference.uri.getPath());
		try {
			if (source == null || !source.isFile())
				throw new FileNotFoundException("Object does not exist at location: " + reference.uri);
			totalBytes = source.length();
			in = new FileInputStream(source);
			out = new FileOutputStream(new File(destination.getPath()));
		} catch (IOException e) {
			close();
			fail(e);
			return;
		}
		new Handler(Looper.getMainLooper()).post(this::step);
	}

	private void step() {
		if (state == 32) {
			close();
			fail(new CancellationException("The operation was cancelled."));
			return;
		}
		try {
			byte[] buffer = new byte[STEP];
			int n = in.read(buffer);
			if (n > 0) {
				out.write(buffer, 0, n);
				done += n;
				progressManager.tell(new TaskSnapshot(done, this));
				new Handler(Looper.getMainLooper()).post(this::step);
				return;
			}
			close();
			succeed(new TaskSnapshot(done, this));
		} catch (IOException e) {
			close();
			fail(e);
		}
	}

	private void close() {
		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		} catch (IOException ignored) {
		}
	}
}
