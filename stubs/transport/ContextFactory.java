// Stand-in for the datatransport CreationContextFactory (transport.ContextFactory).
package transport;

public class ContextFactory {
}
