/*
 * Recognises Conscrypt SSL sockets by their class name and wraps them in an OpenSSLSocketAdapter.
 * The companion turns an okhttp protocol list into ALPN names, or into their length-prefixed wire
 * form. transform passes a resource through unchanged.
 */
package unnamed

import java.io.EOFException
import java.util.ArrayList
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okio.Buffer

/** Access to conscrypt.  */
class ConscryptPlatform : SslSocketAdapter, SocketAdapterFactory {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
      return sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
  }

  @Throws(NoSuchMethodException::class)
  override fun getSocketPolicy(sslSocket: SSLSocket): SocketAdapter {
    // Walks the socket's class, then each superclass, until one is named OpenSSLSocketImpl;
    // reaching the top of the chain without a match raises AssertionError.
    val clazz = generateSequence<Class<*>>(sslSocket.javaClass) { it.superclass }
      .firstOrNull { it.simpleName == "OpenSSLSocketImpl" }
      ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${sslSocket.javaClass}")
    return OpenSSLSocketAdapter(clazz)
  }

  override fun transform(resource: Resource, options: DecodeOptions): Resource = resource

  companion object {
    @JvmField
    val instance = ConscryptPlatform()

    /** Names of all protocols except HTTP/1.0.  */
    @JvmStatic
    fun filterAlpnProtocols(protocols: List<Protocol>): ArrayList<String> = protocols.filter {
        it != Protocol.HTTP_1_0
        }.mapTo(ArrayList()) { it.protocol }

    /** Prefixes the length before each protocol name.  */
    @JvmStatic
    @Throws(EOFException::class)
    fun encodeAlpnProtocols(protocols: List<Protocol>): ByteArray {
      val result = Buffer()
      for (protocol in filterAlpnProtocols(protocols)) {
        // Each name gets one length byte followed by its UTF-8 text, so [HTTP_1_1, HTTP_2] encodes
        // as 8, "http/1.1", 2, "h2".
        result.writeByte(protocol.length)
        result.writeUtf8(protocol)
      }
      return result.readByteArray()
    }
  }

}
