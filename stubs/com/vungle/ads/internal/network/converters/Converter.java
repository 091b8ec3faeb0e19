// Stand-in for the ad SDK's response-body Converter: turns a body F into a value T.
package com.vungle.ads.internal.network.converters;

import java.io.IOException;

public interface Converter<F, T> {
	T convert(F value) throws IOException;
}
