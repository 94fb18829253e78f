/*
 * Wraps a SocketAdapterFactory and creates the real adapter lazily, on the first socket the
 * factory matches, then forwards protocol lookup and configuration to it. Until a match occurs,
 * forwarded calls return null or do nothing.
 */
package platform.tls

import javax.net.ssl.SSLSocket
import http.Protocol

class DelegatingSocketAdapter(
  @JvmField val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

  @JvmField
  var delegate: SocketAdapter? = null

  interface SocketAdapterFactory {
    fun matches(sslSocket: SSLSocket): Boolean
    fun create(sslSocket: SSLSocket): SocketAdapter
  }

  override fun isSupported(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matches(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return findSocketAdapter(sslSocket)?.getSelectedProtocol(sslSocket)
  }

  override val isAvailable: Boolean
    get() = true

  override fun configureProtocols(sslSocket: SSLSocket, uriHost: String?, protocols: List<Protocol>) {
    findSocketAdapter(sslSocket)?.configureProtocols(sslSocket, uriHost, protocols)
  }

  @Synchronized
  fun findSocketAdapter(sslSocket: SSLSocket): SocketAdapter? {
    // Once delegate is set, this check short-circuits, so the same delegate serves every later
    // socket without calling matches again. The method is synchronized so that concurrent first
    // calls create only one delegate.
    if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
      delegate = socketAdapterFactory.create(sslSocket)
    }

    return delegate
  }
}
