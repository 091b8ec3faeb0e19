// Stand-in for Cronet's upload channel provider: opens a channel to read the upload from.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
	FileChannel c() throws IOException;
}
