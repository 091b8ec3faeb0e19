// Stand-in for Cronet's UploadDataProviders: its FileChannelProvider opens a channel to read the upload from.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public final class UploadDataProviders {
	private UploadDataProviders() {
	}

	public interface FileChannelProvider {
		FileChannel getChannel() throws IOException;
	}
}
