/*
 * Random source whose default instance forwards every nextInt to the platform-supplied shared
 * source, looked up at call time.
 */
package app.random

import app.platform.PlatformSupport
import java.io.Serializable

abstract class RandomSource
{
	abstract fun nextInt(): Int

	companion object
	{
		val defaultSource: RandomSource = DefaultRandomSource()
		val shared: RandomSource = PlatformSupport.implementations.defaultRandom()
	}

	class DefaultRandomSource : RandomSource(), Serializable
	{
		override fun nextInt(): Int = shared.nextInt()
	}
}
