/*
 * Subclasses AndroidSocketAdapter and hands only the SSL socket class to its constructor. The
 * companion object is empty.
 */
package platform.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class ReflectivePlatform(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>,
  paramsClass: Class<*>
) : AndroidSocketAdapter(sslSocketClass) {

  companion object {
  }
}
