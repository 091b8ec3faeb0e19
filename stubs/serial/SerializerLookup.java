// Stand-in for a serializer lookup (serial.SerializerLookup): kotlinx-serialization's serializer for a type.
package serial;

import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

public final class SerializerLookup {
	private SerializerLookup() {
	}

	public static KSerializer<Object> forType(SerializersModule module, KType type) {
		return SerializersKt.serializer(module, type);
	}
}
