// Stand-in for the Facebook SDK's deferred value (com.facebook.x_2), as its callers use it: the callable
// whose result a latch-guarded holder waits for.
package com.facebook;

import java.util.concurrent.Callable;

public interface x_2 extends Callable<Object> {
}
