/*
 * Returns the calling thread's ThreadLocalRandom, which should be used only on that thread.
 */
package app.random.platform

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider()
{
	override fun createRandom(): Random
	{
		val random: Random = ThreadLocalRandom.current()

		return random
	}
}
