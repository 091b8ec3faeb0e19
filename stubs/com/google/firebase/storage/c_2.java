// Stand-in for Firebase Storage (obfuscated FileDownloadTask): copies an object of the bucket folder to a
// local file in steps on the main looper, telling progress after each step, then success; a missing
// object or bucket folder fails, a cancel stops it before the next step.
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

public class c_2 extends o_2<b_2> {
	private static final int STEP = 64 * 1024;

	private final g_2 reference;
	private final Uri destination;
	/** Total bytes. */
	public long p = -1;
	private long done;
	private InputStream in;
	private OutputStream out;

	public c_2(g_2 reference, Uri destination) {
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
			p = source.length();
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
				f.tell(new b_2(done, this));
				new Handler(Looper.getMainLooper()).post(this::step);
				return;
			}
			close();
			succeed(new b_2(done, this));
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
