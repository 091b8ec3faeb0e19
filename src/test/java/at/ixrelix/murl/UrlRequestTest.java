package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;

import at.ixrelix.murl.engine.EngineRecord;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A14: URL requests the engine starts report status, headers, data and their outcome.
@RunWith(RobolectricTestRunner.class)
public class UrlRequestTest {
	private HttpServer server;
	private String base;
	private final CountDownLatch release = new CountDownLatch(1);
	private MurlGLView view;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Name") + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (exchange.getRequestURI().getPath().equals("/slow")) {
				try {
					release.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			exchange.getResponseHeaders().add("X-Reply", "yes");
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(201, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		view = MurlTestApp.start().platform.glView;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	// The engine's URL calls for this request, headers other than X-Reply left out.
	private List<String> run(HttpRequest request) throws InterruptedException {
		request.thread.join(10000);
		List<String> seen = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.calls()) {
			if (!call.name.startsWith("UrlRequest") || !call.args[0].equals(view.nativeHandle)
					|| !call.args[1].equals(request.requestId)) continue;
			String text = call.name.substring(10);
			for (int i = 2; i < call.args.length; i++) text += " " + call.args[i];
			if (!text.startsWith("NotifyResponseHeader") || text.contains("X-reply")) seen.add(text);
		}
		return seen;
	}

	@Test
	public void getAndPostReachTheEngine() throws Exception {
		HttpRequest get = new HttpRequest();
		get.send(view, 1, base + "/a", "X-Name\nv%201\n", 5, 0, null, null);
		assertEquals(List.of("NotifyResponseStatusCode 201", "NotifyResponseHeader X-reply yes",
				"NotifyResponseData GET v 1 null ", "Finished"), run(get));
		HttpRequest post = new HttpRequest();
		post.send(view, 2, base + "/b", "", 5, 1, "body".getBytes(StandardCharsets.UTF_8), "text/plain");
		assertEquals(List.of("NotifyResponseStatusCode 201", "NotifyResponseHeader X-reply yes",
				"NotifyResponseData POST null text/plain body", "Finished"), run(post));
	}

	@Test
	public void unreachableIsRejectedAndCancelledIsCancelled() throws Exception {
		HttpRequest bad = new HttpRequest();
		bad.send(view, 3, "http://127.0.0.1:1/", "", 1, 0, null, null);
		assertEquals(List.of("Rejected"), run(bad));
		HttpRequest slow = new HttpRequest();
		slow.send(view, 4, base + "/slow", "", 5, 0, null, null);
		slow.cancel();
		release.countDown();
		List<String> seen = run(slow);
		assertEquals("Cancelled", seen.get(seen.size() - 1));
	}
}
