// Stand-in for a library's bundled ServiceHandler implementation.
package platform;

import handler.ServiceHandler;

public class PlatformServiceHandler implements ServiceHandler {
}
