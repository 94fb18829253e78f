/*
 * Opens the private "MIT" shared preferences on first use and reads integers from them, with a
 * default font size.
 */
package app.helpers

import android.content.Context
import android.content.SharedPreferences
import com.ixratix.mit.MITController

object MitPreferences {

    @JvmField
    var prefs: SharedPreferences? = null

    fun initPrefs(context: Context) {
        // The first opened instance is kept, whatever context later calls pass.
        prefs = prefs ?: context.getSharedPreferences("MIT", Context.MODE_PRIVATE)
    }

    fun getInt(context: Context = MITController.mitController.applicationContext, key: String): Int {
        initPrefs(context)
        return prefs!!.getInt(key, 0)
    }

    fun getFontSize(): Int {
        // A missing or zero stored value gives 19; a stored 22 gives 22.
        return if (getInt(key = "FONT_SIZE") == 0) 19 else getInt(key = "FONT_SIZE")
    }
}
