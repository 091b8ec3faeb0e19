/*
 * Starts a local HTTP server and the app, sends five requests through HttpRequest, and compares
 * the calls they make to the engine, read back with MurlTestApp.log. Each request's thread is
 * joined before the next one is sent, so the order of the log is fixed. The slow request is
 * cancelled while the server holds it back on a latch, and then the latch is let go.
 */
package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// URL requests the engine starts report status, headers, data and their outcome.
@RunWith(RobolectricTestRunner.class)
public class UrlRequestTest {
	/**
	 * Holds back the /slow handler until the test has cancelled that request.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private HttpServer server;

	@After
	public void finish() {
		// Each test gets its own server on a port picked by the system, so it is stopped after
		// every test.
		server.stop(0);
	}

	// Answers 201 with an X-Reply header and the request's method, X-Name, content type and body; /none answers 404 without a body.
	private String serve() throws Exception {
		// Port 0 lets the system choose a free port, which the returned base URL reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The reply is built before the path is checked, so the request body is read on every
			// path, /none and /slow included.
			byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Name") + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			try {
				if (exchange.getRequestURI().getPath().equals("/slow")) release.await();
				if (exchange.getRequestURI().getPath().equals("/none")) {
					// A length of -1 sends the 404 with no body.
					exchange.sendResponseHeaders(404, -1);
					return;
				}
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			exchange.getResponseHeaders().add("X-Reply", "yes");
			exchange.sendResponseHeaders(201, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Method 0 appears in the log as GET and method 1 as POST. A null body is passed on as null,
	 * not as an empty array.
	 */
	private static HttpRequest send(MurlGLView view, int id, String url, String headers, int method, String body) {
		HttpRequest request = new HttpRequest();
		request.send(view, id, url, headers, 5, method, body == null ? null : body.getBytes(StandardCharsets.UTF_8), "text/plain");
		return request;
	}

	@Test
	public void requestsReportTheirResponseAndOutcome() throws Exception {
		String base = serve();
		MurlGLView view = MurlTestApp.start().platform.glView;
		// Headers are given as alternating name and value lines; the expected log shows that the
		// value "v%201" reaches the server as "v 1".
		send(view, 1, base + "/a", "X-Name\nv%201\n", 0, null).thread.join();
		send(view, 2, base + "/b", "", 1, "body").thread.join();
		// Nothing listens on port 1, so the request is rejected and never reports a status.
		send(view, 3, "http://127.0.0.1:1/", "", 0, null).thread.join();
		send(view, 5, base + "/none", "", 0, null).thread.join();
		HttpRequest slow = send(view, 4, base + "/slow", "", 0, null);
		// Cancelled before the server answers: the status, header and data are still reported, but
		// the outcome is UrlRequestCancelled rather than UrlRequestFinished.
		slow.cancel();
		release.countDown();
		slow.thread.join();
		// Removing the UrlRequestNotifyResponse prefix shortens the call names to StatusCode,
		// Header and Data, and the Date and Content-length headers are dropped because their
		// values change between runs.
		String log = MurlTestApp.log(view.nativeHandle, "UrlRequest").replace("UrlRequestNotifyResponse", "")
				.replaceAll("Header \\d (Date|Content-length) [^;]*; ", "");
		assertEquals("StatusCode 1 201; Header 1 X-reply yes; Data 1 GET v 1 null ; UrlRequestFinished 1; "
				+ "StatusCode 2 201; Header 2 X-reply yes; Data 2 POST null text/plain body; UrlRequestFinished 2; "
				+ "UrlRequestRejected 3; StatusCode 5 404; UrlRequestFinished 5; StatusCode 4 201; Header 4 X-reply yes; Data 4 GET null null ; UrlRequestCancelled 4", log);
	}
}
