// Stand-in for a response-body converter (app.json.BodyConverter): turns a body F into a value T.
package app.json;

import java.io.IOException;

public interface BodyConverter<F, T> {
	T convert(F value) throws IOException;
}
