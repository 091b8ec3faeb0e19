// Stand-in for the ad SDK's default connection factory: opens the URL with java.net and returns its input
// stream.
package connection

import com.ironsource.sdk.utils.image.ConnectionFactory

import java.io.InputStream
import java.net.URL

object DefaultConnectionFactory : ConnectionFactory {
    override fun getInputStream(url: String): InputStream = URL(url).openConnection().getInputStream()
}
