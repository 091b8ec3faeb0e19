package com.ironsource.sdk.utils.image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the stream a drawable is read from; DrawableLoader closes it.
 */
public interface ConnectionFactory {
	InputStream getInputStream(String url) throws IOException;
}
