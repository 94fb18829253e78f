/*
 * Checks that NetworkConnectivityInterceptor turns both a missing active network and a refused
 * connection into NoInternetException, each with its own message.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import com.ixratix.mit.helpers.NoInternetException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityInterceptorTest
{
	private val context: Context = RuntimeEnvironment.getApplication()
	private val client = OkHttpClient.Builder().addInterceptor(NetworkConnectivityInterceptor(context)).build()

	private fun closedPortUrl(): String
	{
		// Binding port 0 takes a free port, and use closes the socket at once, so nothing listens
		// on that port when the request is made.
		val port = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
		return "http://127.0.0.1:$port/"
	}

	@Test
	fun noActiveNetworkFailsBeforeTheRequest()
	{
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		@Suppress("DEPRECATION")
		shadowOf(cm).setActiveNetworkInfo(null)

		// With no active network, the call is expected to fail before it connects and to carry the
		// no-connection message.
		val e = assertThrows(NoInternetException::class.java) {
			client.newCall(Request.Builder().url(closedPortUrl()).build()).execute()
		}
		assertEquals("No internet connection.", e.message)
	}

	@Test
	fun refusedConnectionIsReportedAsNoInternet()
	{
		// Here the network is up, so the request reaches the closed port. The refusal must surface
		// as the same exception type with the connect message.
		val e = assertThrows(NoInternetException::class.java) {
			client.newCall(Request.Builder().url(closedPortUrl()).build()).execute()
		}
		assertEquals("Failed to connect.", e.message)
	}
}
