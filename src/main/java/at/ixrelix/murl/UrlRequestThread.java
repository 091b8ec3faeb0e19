/*
 * Performs one HTTP GET or POST described by an HttpRequest on its own thread and streams the
 * result to the native engine under the request's id. It opens the connection with the request's
 * timeouts and headers, writes the body for POST, then reports status code, response headers and
 * body chunks while the view is running. At the end it reports exactly one outcome, cancelled,
 * finished or rejected, if the view is still running.
 */
package at.ixrelix.murl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import trace.Trace;

public final class UrlRequestThread extends Thread {

	public final HttpRequest request;
	/**
	 * Set by HttpRequest.cancel under this thread's monitor; it is only read in the final report,
	 * so the transfer itself still runs to the end.
	 */
	public boolean cancelled;

	public UrlRequestThread(HttpRequest req) {
		super();
		cancelled = false;
		request = req;
		setName("UrlRequestThread");
	}

	@Override
	public final void run() {
		Trace.log("MurlHttpRequestHandler::HttpRequest::Init() begin " + Thread.currentThread().getName());

		// Disables HTTP keep-alive for every URL connection in the process, not only this one.
		System.setProperty("http.keepAlive", "false");

		// --------------------------------------------------------------------------------------
		// Prepare connection
		// --------------------------------------------------------------------------------------
		URL url;
		HttpURLConnection connection = null;

		try {
			url = new URL(request.url);
			connection = (HttpURLConnection) url.openConnection();

			connection.setReadTimeout(request.timeoutMs);
			// Example: timeoutSec 10 gives a 10000 ms read timeout and a 15000 ms connect timeout.
			connection.setConnectTimeout(5000 + request.timeoutMs);
			connection.setDoInput(true);

			for(int i = 0; i < request.headerNames.size(); i++) {
				connection.setRequestProperty((String) request.headerNames.get(i), (String) request.headerValues.get(i));
			}

			if(request.method == 0) {
				// GET
				connection.setRequestMethod("GET");
			}
			else {
				// POST
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				// Requires a non-null body, since exactly body.length bytes must be written; the
				// body is only written when method is 1.
				connection.setFixedLengthStreamingMode(request.body.length);
				connection.setRequestProperty("Content-Type", request.contentType);
			}

			connection.connect();
		}
		catch(Throwable ex) {
			request.error = "Could not create connection:" + ex.getMessage();
		}

		if(request.error != null) {

		}
		else if(connection == null) {
			request.error = "No valid HttpURLConnection";
		}
		else {
			// the finally block closes the streams and disconnects

			InputStream iStream = null;
			OutputStream oStream = null;

			try {
				if(request.method == 1) {
					oStream = connection.getOutputStream();
					oStream.write(request.body);
					oStream.flush();
				}

				int statusCode = connection.getResponseCode();

				if (request.view != null) {
					if (request.view.isRunning()) {
						MurlJniBridge.UrlRequestNotifyResponseStatusCode(request.view.nativeHandle, request.requestId, statusCode);
					}
				}

				// enumerate response header tags
				for(int i = 0; ; i++) {

					// Index 0 usually has a null key with the status line as value, so it is
					// skipped; the loop ends at the first index where both key and value are null.
					String headerName = connection.getHeaderFieldKey(i);
					String headerValue = connection.getHeaderField(i);

					if (headerName == null) {
						if (headerValue == null) {
							break;
						}
					}
					else if (headerValue == null) {

					}
					else {
						if (request.view != null) {
							if (request.view.isRunning()) MurlJniBridge.UrlRequestNotifyResponseHeader(request.view.nativeHandle, request.requestId, headerName, headerValue);
						}
					}
				}

				// getInputStream throws for error status codes, in which case the error stream is
				// used instead.
				try {
					iStream = new BufferedInputStream(connection.getInputStream());
				} catch (Exception f) {
				}
				if (iStream == null) {
					// fall back to the error stream, which is null when the response has no body
					try {
						InputStream errorStream = connection.getErrorStream();
						if (errorStream != null) iStream = new BufferedInputStream(errorStream);
					} catch (Exception f) {
					}
				}

				byte[] buf = new byte[16384];
				int bytes = 0;

				System.nanoTime();

				if (iStream != null) {
					// forward response data while the view is running
					while (((bytes = iStream.read(buf, 0, 16384)) >= 0) && ((request.view != null) && request.view.isRunning())) {
						MurlJniBridge.UrlRequestNotifyResponseData(request.view.nativeHandle, request.requestId, buf, bytes);
					}
				}

				System.nanoTime();

			} catch (Exception e) {
				request.error = "IO exception: " + e.getMessage();

			} catch (AssertionError ae) {
				request.error = "AssertionError: " + ae.getMessage();

			} finally {

				if (iStream != null) {
					try { iStream.close(); }
					catch (Exception e) {}
				}

				if (oStream != null) {
					try { oStream.close(); }
					catch (Exception e) {}
				}

				if(connection != null) {
					try { connection.disconnect(); }
					catch (Throwable t) {}
				}
			}
		}

		if (request.view != null) {
			if (request.view.isRunning()) {
				// Holding this monitor means a cancel() either lands before the check and wins
				// over any error, or after it and is ignored.
				synchronized (this) {
					if (cancelled) {
						MurlJniBridge.UrlRequestCancelled(request.view.nativeHandle, request.requestId);
					}
					else {
						if (request.error == null) {
							MurlJniBridge.UrlRequestFinished(request.view.nativeHandle, request.requestId);
						} else {
							Trace.log("MurlHttpRequestHandler::HttpRequest::Report(), URL request rejected: " + request.error);
							MurlJniBridge.UrlRequestRejected(request.view.nativeHandle, request.requestId);
						}
					}
				}
			}
		}
	}

}
