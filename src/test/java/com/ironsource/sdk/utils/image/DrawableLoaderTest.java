/*
 * Checks DrawableLoader loading images over HTTPS through DefaultConnectionFactory and from file
 * paths, and the failures it reports for a missing file, a file that is not an image and a
 * response that is not an image. The loader's method is found by reflection and called through
 * load, whose result is either a Drawable or a failure object whose text is checked. The HTTPS
 * test serves with a freshly made self-signed key and sets it as HttpsURLConnection's default
 * socket factory for the test's duration.
 */
package com.ironsource.sdk.utils.image;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import connection.DefaultConnectionFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableLoaderTest {
	// loadDrawable returns a kotlin.Result: the Drawable itself on success, a failure object otherwise
	private static Object load(DrawableLoader loader, String url) throws Exception {
		// The method is matched by its name prefix, not its exact name; if several matched,
		// whichever getMethods lists first would be used.
		for (Method m : DrawableLoader.class.getMethods()) {
			if (m.getName().startsWith("loadDrawable")) return m.invoke(loader, url);
		}
		throw new AssertionError("no loadDrawable");
	}

	/**
	 * A black 3 x 2 PNG, so the loaded drawable's width of 3 and height of 2 show that the image
	 * itself was decoded.
	 */
	private static byte[] png() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static SSLContext selfSignedContext(File dir) throws Exception {
		File store = new File(dir, "server.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "local",
				"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
				.redirectErrorStream(true).start();
		// keytool must exit with 0; otherwise the store file is missing or incomplete.
		assertEquals(0, keytool.waitFor());
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store)) {
			keyStore.load(in, "secret".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as the trust store, so the client accepts the server's self-signed
		// certificate.
		trust.init(keyStore);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		return context;
	}

	@Test
	public void loadsFromHttpsThroughConnectionFactory() throws Exception {
		File dir = Files.createTempDirectory("tls").toFile();
		SSLContext tls = selfSignedContext(dir);
		byte[] image = png();
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// Paths ending in .png get the image; all others get plain text, which cannot be
			// decoded.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? image : "not an image".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The previous default factory is kept and put back in the finally block, so later tests
		// in the same JVM still use the normal one.
		javax.net.ssl.SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		try {
			String base = "https://127.0.0.1:" + server.getAddress().getPort();
			DrawableLoader loader = new DrawableLoader(DefaultConnectionFactory.INSTANCE);
			Drawable drawable = (Drawable) load(loader, base + "/icons/coin.png");
			assertEquals(3, drawable.getIntrinsicWidth());
			// A text body cannot be decoded, so the result is the failure object, not a Drawable.
			assertFalse(load(loader, base + "/icons/coin.txt") instanceof Drawable);
		} finally {
			server.stop(0);
			HttpsURLConnection.setDefaultSSLSocketFactory(previous);
		}
	}

	@Test
	public void loadsFromFilePathAndFailsForMissingOrBadFile() throws Exception {
		File file = File.createTempFile("icon", ".png");
		Files.write(file.toPath(), png());
		DrawableLoader loader = new DrawableLoader(DefaultConnectionFactory.INSTANCE);
		assertEquals(2, ((Drawable) load(loader, file.getPath())).getIntrinsicHeight());

		Object missing = load(loader, file.getPath() + ".gone");
		assertFalse(missing instanceof Drawable);
		// The expected text is matched exactly as the loader words it.
		assertTrue(missing.toString().contains("file does not exists"));

		// The same path is overwritten with text, so the file now exists but does not decode.
		Files.write(file.toPath(), "plain text".getBytes());
		assertTrue(load(loader, file.getPath()).toString().contains("failed to create a drawable"));
	}
}
