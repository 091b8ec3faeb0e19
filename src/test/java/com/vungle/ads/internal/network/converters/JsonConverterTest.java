/*
 * Checks that JsonConverter decodes a response body into the type it was given, ignores keys that
 * type lacks, returns null for a null body, throws on truncated JSON, and closes the body in both
 * the good and the bad case.
 */
package com.vungle.ads.internal.network.converters;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import okhttp3.ResponseBody;
import org.junit.Test;

public class JsonConverterTest {
	/**
	 * The body exposes a closed flag, which the test reads after each conversion.
	 */
	static ResponseBody body(String text) {
		return new ResponseBody(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void decodesBodyToTypeIgnoringUnknownKeysAndClosesIt() throws Exception {
		// A Pair<String, Integer> type with its type arguments, so "first" and "second" are
		// decoded as a string and an integer.
		KType type = Reflection.typeOf(Pair.class,
				KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)),
				KTypeProjection.Companion.invariant(Reflection.typeOf(Integer.class)));
		JsonConverter converter = new JsonConverter(type);
		ResponseBody good = body("{\"first\":\"a\",\"second\":2,\"extra\":true}");
		assertEquals(new Pair<>("a", 2), converter.convert(good));
		assertTrue(good.closed);
		assertNull(converter.convert(null));
		ResponseBody bad = body("{\"first\":");
		assertThrows(RuntimeException.class, () -> converter.convert(bad));
		assertTrue(bad.closed);
	}
}
