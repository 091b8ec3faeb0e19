package at.ixrelix.murl;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

// Request object with current state and working thread

public final class HttpRequest extends Thread {

	public MurlGLView view;
	public UrlRequestThread thread;
	public ExecutorService executor;

	public int requestId;
	public String url;
	public int timeoutMs;
	public ArrayList headerNames;
	public ArrayList headerValues;
	public byte[] body;
	public String contentType;
	public int method;
	public String error;

	public final void configure(String url, String headers, float timeoutSec) {

		this.url = url;
		// Seconds are truncated to milliseconds: 2.5 gives 2500, and 0.0005 gives 0.
		timeoutMs = (int) (timeoutSec * 1000);

		headerNames = new ArrayList();
		headerValues = new ArrayList();

		// additional headers - newline separated, URL encoded pairs:
		// name_1\nvalue_1\nname_2\nvalue_2\n...

		String headerPairs[] = headers.split("\n", -1);

		// The -1 limit keeps trailing empties, so "a\n1\n" gives 3 parts and one pair. An odd last
		// part is ignored. A pair that fails to decode is dropped whole, which keeps names and
		// values aligned.
		for(int i = 0; i < headerPairs.length / 2; i++) {
			try {
				String fieldName = URLDecoder.decode(headerPairs[2*i], "UTF-8");
				String fieldValue = URLDecoder.decode(headerPairs[2*i + 1], "UTF-8");
				headerNames.add(fieldName);
				headerValues.add(fieldValue);
			}
			catch (Exception e) {
				// do nothing
			}
		}

		error = null;
	}

	/**
	 * Engine entry: configures the request (method 0 is GET, otherwise POST with body and content
	 * type) and starts its UrlRequestThread, which reports to the view's engine under requestId.
	 */
	public final void send(MurlGLView view, int id, String url, String headers, float timeoutSec, int method, byte[] body, String type) {
		this.view = view;
		requestId = id;
		configure(url, headers, timeoutSec);
		this.method = method;
		this.body = body;
		contentType = type;
		thread = new UrlRequestThread(this);
		thread.start();
	}

	// Engine entry: the request then ends as cancelled, under the lock the thread reports in.
	public final void cancel() {
		synchronized (thread) {
			thread.cancelled = true;
		}
	}
}
