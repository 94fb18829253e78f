/*
 * Compares items as SearchQuery by millis, passing the two values to ViewUtils.compareValues
 * swapped, which reverses its order.
 */
package ui.personal

import java.util.Comparator
import app.model.SearchQuery
import app.util.ViewUtils

class ArticleDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return ViewUtils.compareValues(
            (o2 as SearchQuery).millis,
            (o1 as SearchQuery).millis
        )
    }
}
