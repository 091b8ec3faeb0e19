// Stand-in for an ad SDK's loaded full-screen ad.
package fullscreen;

public class FullscreenAd {
}
