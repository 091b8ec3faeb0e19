// Stand-in for a library's bundled ServiceFactory implementation.
package platform;

import factory.ServiceFactory;

public class PlatformServiceFactory implements ServiceFactory {
}
