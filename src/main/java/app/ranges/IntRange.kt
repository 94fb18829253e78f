/*
 * Range with step 1 in which every empty range, where start is greater than end, equals every
 * other and hashes to -1, so EMPTY (1, 0) equals IntRange(5, 2).
 */
package app.ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1)
{
	fun getEndValue() : Int = last

	override fun equals(other: Any?): Boolean
	{
		if (other is IntRange) {
			if (isEmpty() && other.isEmpty()) {
				return true
			}

			return (first == other.first && last == other.last)
		}
		else
		{
			return false
		}
	}

	override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)
	override fun isEmpty() : Boolean = first > last

	override fun toString(): String = "$first..$last"

	companion object
	{
		val EMPTY = IntRange(1, 0)
	}
}
