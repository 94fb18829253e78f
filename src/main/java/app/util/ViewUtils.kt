/*
 * Collects unrelated helpers: coroutine completion-value wrapping, view visibility and refresh
 * toggles, toasts in a custom font, character and string checks, byte and buffer inspection,
 * nanosecond duration formatting and argument range checks. The file-level suppression lets it
 * reference the internal kotlinx.coroutines, okhttp and okio declarations it imports. The helpers
 * keep no state, and the public showToast variants funnel into two private overloads that build,
 * style and show the toast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixratix.mit.R
import app.ui.base.BaseFragment
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.updateUndispatchedCompletion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okio.Buffer
import okio.internal.HEX_DIGIT_CHARS
import java.io.EOFException
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Views functions
 */
object ViewUtils {

    /** failure */
    fun failure(th: Throwable): Any =
        Result.Failure(th)

    fun throwOnFailure(value: Any?) {
        if (value is Result.Failure) throw value.exception
    }

    /**
     * A failure is checked first, so its exception becomes CompletedExceptionally and any
     * cancellation handler is dropped; a plain value is wrapped with the handler only when one is
     * given.
     */
    fun <T> resultOf(result: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any? {
        val exception = (result as? Result.Failure)?.exception
        return when {
            exception != null -> CompletedExceptionally(exception)
            onCancellation != null -> CompletedWithCancellation(result, onCancellation)
            else -> result
        }
    }

    fun setGone(v: View) {
        v.visibility = View.GONE
    }

    fun setVisible(v: View) {
        v.visibility = View.VISIBLE
    }

    /** A name: letters and spaces only. */
    fun isValidInput(text: String): Boolean = text.trim().all { it.isLetter() || it.isWhitespace() }

    /** launchIn */
    fun launchIn(function: suspend () -> Unit) {
        // A new scope is created on each call and neither it nor its job is returned, so the
        // caller has no handle to cancel the launched coroutine.
        CoroutineScope(Dispatchers.Main).launch { function() }
    }

    /**
     * An Int is treated as a string resource id, and anything else goes through toString, so null
     * shows "null"; the cast and requireActivity throw unless this is a BaseFragment attached to
     * an activity.
     */
    fun Fragment.showFragmentToast(message: Any?) =
        when (message) {
            is Int -> (this as BaseFragment).requireActivity().showToast(message, Toast.LENGTH_SHORT)
            else -> (this as BaseFragment).requireActivity().showToast(message.toString(), Toast.LENGTH_SHORT)
        }

    fun Context.showToast(message: Any?) =
        when (message) {
            is Int -> showToast(message, Toast.LENGTH_SHORT)
            else -> showToast(message.toString(), Toast.LENGTH_SHORT)
        }

    /**
     * The font is set only when the toast's view is a LinearLayout whose first child is a
     * TextView; any exception while building or showing the toast is logged and swallowed.
     */
    private fun Context.showToast(message: String, toastDuration: Int) {
        try {
            val toast = Toast.makeText(this, message, toastDuration)
            if (toast.view is LinearLayout) {
                ((toast.view as LinearLayout).getChildAt(0) as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_condensed_regular)
            }
            toast.show()
        } catch (e: Exception) {
            Log.d("mal", "showToast $e")
        }
    }

    /**
     * Mirrors the String overload, except that Toast.makeText resolves the Int as a string
     * resource id.
     */
    private fun Context.showToast(message: Int, toastDuration: Int) {
        try {
            val toast = Toast.makeText(this, message, toastDuration)
            if (toast.view is LinearLayout) {
                ((toast.view as LinearLayout).getChildAt(0) as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_condensed_regular)
            }
            toast.show()
        } catch (e: Exception) {
            Log.d("mal", "showToast $e")
        }
    }

    /**
     * The message is left-aligned and padded to 22 characters so that task names line up across
     * log lines.
     */
    fun logFine(task: Task, queue: TaskQueue, message: String) =
        TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")

    /** equals */
    fun Char.equals(other: Char, ignoreCase: Boolean = false): Boolean {
        if (this == other) return true
        if (!ignoreCase) return false
        // Both the uppercase and the lowercase forms are compared, so characters whose uppercase
        // forms differ but whose lowercase forms agree still match.
        val thisUpper = this.uppercaseChar()
        val otherUpper = other.uppercaseChar()
        return thisUpper == otherUpper ||
                thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
    }

    /** Whether every character is a letter, a space or an underscore. */
    fun String.isSimpleName(): Boolean =
        toCharArray().all { "abcdefghijklmnopqrstuvwxyz _".contains(it.toString().lowercase()) }

    /**
     * Returns true if this buffer likely holds UTF-8 text, judging by up to 16 code points
     * read from a copy of its first 64 bytes.
     */
    fun Buffer.isProbablyUtf8(): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (size < 64) size else 64.toLong()
            copyTo(prefix, 0, byteCount)
            repeat(16) {
                // An empty buffer, or one with fewer than 16 code points, returns true once the
                // copy is exhausted.
                if (prefix.exhausted()) return true
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
            }
            return true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }

    /**
     * Returns true if this character is whitespace.
     */
    val Char.isBlankChar: Boolean
        get() = Character.isWhitespace(this) || Character.isSpaceChar(this)

    inline fun Int.positiveMod(other: Int): Int {
        // rem keeps the dividend's sign, so -7 positiveMod 3 gives rem -1, then -1 + 3 = 2, while
        // 7 positiveMod 3 stays 1.
        return rem(other).let { if (it < 0) it + other else it }
    }

    /**
     * The high nibble and then the low nibble index the hex digit table; masking with 0xf after
     * the shift drops sign-extended bits for negative bytes.
     */
    fun Byte.toHexByte() =
        String(HEX_DIGIT_CHARS.let { charArrayOf(it[this.toInt() shr 4 and 0xf], it[this.toInt() and 0xf]) })

    /**
     * The input is in nanoseconds, the unit is chosen by magnitude, and the result is
     * right-aligned to 6 characters. Half a unit is added before integer division so that values
     * round to the nearest unit: for example, 1_499_999 becomes (1_499_999 + 500_000) / 1_000_000
     * = 1, shown as "  1 ms".
     */
    fun formatDuration(duration: Long): String {
        return java.lang.String.format(
            "%6s",
            when {
                // Negative values subtract half a unit because division truncates toward zero, so
                // -1_500_000_000 gives "-2 s ". The trailing space keeps "s" as wide as "ms" and
                // "µs".
                duration <= -999_500_000 -> "${(duration - 500_000_000) / 1000_000_000} s "
                duration <= -999_500 -> "${(duration - 500_000) / 1000_000} ms"
                duration <= 0 -> "${(duration - 500) / 1000} µs"
                duration < 999_500 -> "${(duration + 500) / 1000} µs"
                duration < 999_500_000 -> "${(duration + 500_000) / 1000_000} ms"
                else -> "${(duration + 500_000_000) / 1000_000_000} s "
            }
        )
    }

    /** SwipeRefreshLayout.stopRefreshing */
    fun SwipeRefreshLayout.stopRefreshing() {
        isRefreshing = false
    }

    /** Turns an exceptional completion state into a failure value; other states pass through. */
    fun <T> unwrapCompletion(result: Any?, continuation: Continuation<T>): Any? =
        if (result is CompletedExceptionally) failure(result.cause) else result

    fun isSingleOrDouble(levels: Int) =
        when (levels) {
            1, 2 -> true
            else -> false
        }

    /**
     * Compares [length] bytes of this array starting at [thisOffset] with [other] starting at [otherOffset].
     */
    fun ByteArray.regionMatches(thisOffset: Int, other: ByteArray, otherOffset: Int, length: Int): Boolean {
        // Offsets are not checked beforehand, so an out-of-range index throws; a length of 0
        // returns true.
        for (index in 0 until length) {
            if (this[thisOffset + index] != other[otherOffset + index]) {
                return false
            }
        }
        return true
    }

    /**
     * Appends [element] to this appendable, through [truncated] when it is given.
     * A null element is appended as "null".
     */
    @Throws(IOException::class)
    fun <T> Appendable.appendElement(element: T, truncated: ((T) -> CharSequence)?) {
        when {
            truncated != null -> append(truncated(element))
            element is CharSequence? -> append(element)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    /**
     * Throws if [offset] and [byteCount] do not describe a range within [size].
     */
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // OR-ing offset and byteCount is negative if either one is negative. Comparing size -
        // offset avoids overflow in offset + byteCount: for example, size 10, offset 8 and
        // byteCount 3 throws because 2 < 3.
        if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    fun checkRadix(radix: Int): Int {
        if (radix !in 2..36) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }
        return radix
    }

    /** Compares two nullable values; null sorts first. */
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
        // The identity check returns 0 when both values are null, before the one-sided null checks
        // run.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        // The cast lets b be passed to compareTo; values of incompatible types throw
        // ClassCastException at that call.
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }
}
