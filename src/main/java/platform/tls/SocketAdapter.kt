package platform.tls

import javax.net.ssl.SSLSocket
import http.Protocol

/**
 * Contract for per-runtime TLS hooks. Callers should check isAvailable and isSupported before
 * relying on protocol configuration or selection.
 */
interface SocketAdapter {
  /** Returns true if this adapter [supports][isSupported] SSL [sslSocket]. */
  fun isSupported(sslSocket: SSLSocket): Boolean

  /** Returns the negotiated protocol, or null if no protocol was negotiated. */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  /** Returns true if this adapter is available on this runtime. */
  val isAvailable: Boolean

  /**
   * Configure the SSL socket to connect to [uriHost] and negotiate [protocols].
   */
  fun configureProtocols(sslSocket: SSLSocket, uriHost: String?, protocols: List<Protocol>)
}
