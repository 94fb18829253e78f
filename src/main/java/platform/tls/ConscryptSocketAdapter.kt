/*
 * Adapts Conscrypt SSL sockets for ALPN by checking whether a socket belongs to Conscrypt, reading
 * the negotiated application protocol, and setting the offered protocol names plus session
 * tickets. Both socket operations first confirm the socket is a Conscrypt one; otherwise they
 * return null or do nothing. The FACTORY lets a DelegatingSocketAdapter build this adapter lazily
 * once a matching socket is seen.
 */
package platform.tls

import javax.net.ssl.SSLSocket
import http.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import org.conscrypt.Conscrypt
import platform.Platform

/** Allow access `org.conscrypt.Conscrypt`  */
class ConscryptSocketAdapter : platform.tls.SocketAdapter {

  override fun isSupported(sslSocket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(sslSocket)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return if (isSupported(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }
  }

  /**
   * Depends on runtime support alone and never inspects a socket.
   */
  override val isAvailable: Boolean
    get() = ConscryptPlatform.isSupported

  override fun configureProtocols(
    sslSocket: SSLSocket,
    uriHost: String?,
    protocols: List<Protocol>
  ) {
    if (!isSupported(sslSocket)) return

    // Enable session tickets
    Conscrypt.setUseSessionTickets(sslSocket, true)

    // Converts the Protocol list into ALPN name strings and then into the array form that
    // Conscrypt accepts.
    val names = Platform.alpnProtocolNames(protocols).toTypedArray()

    Conscrypt.setApplicationProtocols(sslSocket, names)
  }

  companion object {
    @JvmField
    val FACTORY: platform.tls.DelegatingSocketAdapter.SocketAdapterFactory = object : platform.tls.DelegatingSocketAdapter.SocketAdapterFactory {
      override fun matches(sslSocket: SSLSocket): Boolean {
        // This checks runtime support as well as the socket itself, which is stricter than
        // isSupported.
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
      }

      override fun create(sslSocket: SSLSocket): platform.tls.SocketAdapter {
        // Ignores the socket, because the adapter keeps no per-socket state.
        return ConscryptSocketAdapter()
      }
    }
  }
}
