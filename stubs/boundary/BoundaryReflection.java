// Stand-in for androidx webkit's BoundaryInterfaceReflectionUtil (boundary.BoundaryReflection): a proxy of a
// boundary interface over an invocation handler.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryReflection {
	private BoundaryReflection() {
	}

	public static Object createProxy(Class<?> boundaryInterface, InvocationHandler handler) {
		return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[] { boundaryInterface }, handler);
	}
}
