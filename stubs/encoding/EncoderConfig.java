// Stand-in for an encoder library's configuration: the encoders by exact class, the fallback for other
// classes, and whether null properties are left out.
package encoding;

import java.util.Map;

public class EncoderConfig {
	public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
	public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
	public final ObjectEncoder<Object> fallbackEncoder;
	public final boolean ignoreNullValues;

	public EncoderConfig(Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders,
			ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
		this.ignoreNullValues = ignoreNullValues;
	}
}
