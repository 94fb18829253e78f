/*
 * Steps from first by step up to and including end: (1, 5, 2) yields 1, 3, 5, and for an empty
 * start such as (5, 1, 1) nextInt throws NoSuchElementException.
 */
package app.ranges

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, val end: Int, val step: Int) : IntIterator()
{
	var hasRemaining = if (step > 0) first <= end else first >= end
	var next = if (hasRemaining) first else end

	override fun hasNext() : Boolean = hasRemaining
	override fun nextInt() : Int
	{
		val value = next
		if (value == end)
		{
			if (!hasRemaining) throw NoSuchElementException()
			hasRemaining = false
		}
		else
		{
			next += step
		}

		return value
	}

}
