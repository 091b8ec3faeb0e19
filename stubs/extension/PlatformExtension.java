// Stand-in for extension.PlatformExtension (outside code): the type of MurlPlatform's extension slot, which
// no caller fills or reads.
package extension;

public class PlatformExtension {
}
