/*
 * Checks BaseViewUtils's static helpers: code-to-name lookups and name parsers, string builders,
 * dp-to-pixel conversion, log helpers, layout rules, service loading and argument checks. Each
 * expected value, including the exceptions for codes and names outside the known range, is
 * asserted exactly as the helpers give it, so a change in their behavior shows up here.
 */
package com.mbridge.msdk.dycreator.baseview;

import static org.junit.Assert.*;

import android.util.Log;
import android.widget.RelativeLayout;

import com.mbridge.msdk.foundation.controller.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Iterator;
import java.util.List;

import config.ContextConfigBuilder;
import config.ContextSource;
import descriptors.Descriptor;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

@RunWith(RobolectricTestRunner.class)
public class BaseViewUtilsTest {
	@Test
	public void nameLookupsAndParsers() {
		assertEquals("QUEUED", BaseViewUtils.queueStateName(3));
		// Code 0 has no name, and the lookup returns the text "null", not a null reference.
		assertEquals("null", BaseViewUtils.queueStateName(0));
		assertEquals("DROP_LATEST", BaseViewUtils.overflowStrategyName(3));
		assertEquals("V2", BaseViewUtils.apiVersionName(2));
		assertEquals("OUT", BaseViewUtils.varianceName(3));
		assertEquals("INVALID_PAYLOAD", BaseViewUtils.errorCodeName(4));
		assertEquals("VALUE", BaseViewUtils.dataChangeName(5));
		assertEquals("Server", BaseViewUtils.sourceName(2));
		// Code 3 is past the known sources and also gives the text "null".
		assertEquals("null", BaseViewUtils.sourceName(3));
		assertEquals("REALTIME", BaseViewUtils.clockTypeName(2));
		assertEquals("SERVER_RESET", BaseViewUtils.reasonName(1));
		// Index 5 maps to 4L.
		assertEquals(4L, BaseViewUtils.indexToLong(5));
		// Unlike queueStateName and sourceName, these two lookups throw NullPointerException for a
		// code they do not know.
		assertThrows(NullPointerException.class, () -> BaseViewUtils.indexToLong(6));
		assertThrows(NullPointerException.class, () -> BaseViewUtils.reasonName(3));
		assertEquals(2, BaseViewUtils.tokenTypeFromName("UNKNOWN_APP_CHECK_TOKEN"));
		assertEquals(4, BaseViewUtils.parseCompaction("NUMERIC"));
		assertThrows(NullPointerException.class, () -> BaseViewUtils.compactionFromName(null));
		// Parsing is case sensitive: the lower-case form of a known name throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> BaseViewUtils.tokenTypeFromName("default_app_check_token"));
	}

	@Test
	public void stringHelpers() {
		// The separator char comes after both strings.
		assertEquals("ab/", BaseViewUtils.concatWithChar("a", "b", '/'));
		assertEquals("abcd", BaseViewUtils.concatFour("a", "b", "c", "d"));
		assertEquals("abcde", BaseViewUtils.concatFive("a", "b", "c", "d", "e"));
		assertEquals("ab", BaseViewUtils.newBuilderPair("a", "b").toString());
		assertEquals("abcde", BaseViewUtils.newBuilderFive("a", "b", "c", "d", "e").toString());
		StringBuilder prefix = new StringBuilder("x");
		StringBuilder count = new StringBuilder("n=");
		// The helper appends the index to prefix and then prefix to count, changing both builders,
		// and returns a new builder holding only the last string.
		assertEquals("post", BaseViewUtils.appendIndexAndCreate(prefix, 2, count, "post").toString());
		assertEquals("x2", prefix.toString());
		assertEquals("n=x2", count.toString());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpToPxLoggersAndRules() {
		// dpToPx reads the density through the context held by ContextHolder; at hdpi (1.5) 10 dp
		// gives 15 px.
		ContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
		assertEquals(15, BaseViewUtils.dpToPx(10f));

		// Clears earlier entries, so the logs read below start at index 0 with this test's first
		// call.
		ShadowLog.clear();
		// The first three strings are logged together as "abc" under tag T, and the returned
		// object carries the last string as its message.
		assertEquals("v", BaseViewUtils.logAndCreate("a", "b", "c", "T", "v").getMessage());
		BaseViewUtils.logInfo("count ", 3, "T");
		BaseViewUtils.logError("failed: ", new IllegalStateException("x"), "T");
		// The bare RuntimeException has no message, so "null" is appended after the builder's
		// text.
		BaseViewUtils.logErrorMessage(new RuntimeException(), new StringBuilder("msg "), "T");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
		assertEquals("abc", logs.get(0).msg);
		assertEquals("count 3", logs.get(1).msg);
		assertEquals(Log.ERROR, logs.get(2).type);
		assertEquals("failed: java.lang.IllegalStateException: x", logs.get(2).msg);
		assertEquals("msg null", logs.get(3).msg);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
		BaseViewUtils.addRuleForSubstring("abc", 1, params, RelativeLayout.BELOW);
		// The rule's anchor is the hash code of the substring from index 1, "bc".
		assertEquals("bc".hashCode(), params.getRules()[RelativeLayout.BELOW]);
		// A start past the string's length throws instead of setting a rule.
		assertThrows(StringIndexOutOfBoundsException.class, () -> BaseViewUtils.addRuleForSubstring("abc", 4, params, RelativeLayout.BELOW));
	}

	@Test
	public void checksAndServiceLoaders() {
		// Service loading yields exactly one exception handler.
		Iterator<CoroutineExceptionHandler> handlers = BaseViewUtils.loadServiceHandlers();
		assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
		assertFalse(handlers.hasNext());
		assertTrue(BaseViewUtils.loadCoroutineServices().next() instanceof AndroidDispatcherFactory);
		assertSame(RuntimeEnvironment.getApplication(),
				BaseViewUtils.buildConfig(new ContextSource(RuntimeEnvironment.getApplication()), new ContextConfigBuilder()).source);

		// null passes the check, but any context element throws ClassCastException.
		BaseViewUtils.checkNoElement(null);
		assertThrows(ClassCastException.class, () -> BaseViewUtils.checkNoElement(
				new AbstractCoroutineContextElement(new CoroutineContext.Key<CoroutineContext.Element>() {}) {}));
		Descriptor target = new Descriptor("target");
		// The matcher returns true only for target, so the true result shows it was applied to the
		// last argument.
		assertTrue(BaseViewUtils.checkAndCall(d -> d == target, "matcher", new Descriptor("d"), "descriptor", target));
		try {
			// A null matcher throws NullPointerException whose message names the "matcher"
			// parameter.
			BaseViewUtils.checkAndCall(null, "matcher", new Descriptor("d"), "descriptor", target);
			fail();
		} catch (NullPointerException e) {
			assertTrue(e.getMessage().contains("matcher"));
		}
	}
}
