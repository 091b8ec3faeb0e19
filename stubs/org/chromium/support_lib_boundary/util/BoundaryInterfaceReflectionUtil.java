// Stand-in for the WebView support library's BoundaryInterfaceReflectionUtil: a proxy of a boundary
// interface over an invocation handler.
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaceReflectionUtil {
	private BoundaryInterfaceReflectionUtil() {
	}

	public static <T> T castToSuppLibClass(Class<T> clazz, InvocationHandler handler) {
		return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz }, handler));
	}
}
