/*
 * OkHttp interceptor that lets a request through only if the active network offers Wi-Fi,
 * cellular, Ethernet or Bluetooth transport. It turns every exception raised further down the
 * chain into a NoInternetException with a short message.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixratix.mit.helpers.NoInternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkConnectivityInterceptor(val context: Context) : Interceptor
{
	override fun intercept(chain: Interceptor.Chain): Response
	{
		val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		var hasInternet = false

		// Needs API 23 and the ACCESS_NETWORK_STATE permission; with no active network,
		// hasInternet stays false.
		val network = cm.getActiveNetwork();

		if (network != null)
		{
			val nwCapabilities = cm.getNetworkCapabilities(network);
			if (nwCapabilities != null)
			{
				hasInternet = nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						|| nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
						|| nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
						|| nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
			}
		}

		if (!hasInternet)
		{
			throw NoInternetException("No internet connection.");
		}

		try
		{
			val request: Request = chain.request();
			val response: Response = chain.proceed(request);
			return response
		}
		catch (e: SocketTimeoutException)
		{
			throw NoInternetException("Connection timed out.");
		}
		catch (e: ConnectException)
		{
			throw NoInternetException("Failed to connect.");
		}
		catch (e: Exception)
		{
			// The catches are tried in order, so timeouts and refused connections keep their own
			// messages and every other exception ends up here.
			throw NoInternetException("Some error.");
		}
	}
}
