// The view accessors of layout/fragment_home that kotlin-android-extensions would generate (that
// plugin works only with Kotlin 1.7 and older).
package kotlinx.android.synthetic.main.fragment_home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixratix.mit.R

val Activity.majarra_layout: android.widget.LinearLayout get() = findViewById(R.id.majarra_layout)
val Fragment.majarra_layout: android.widget.LinearLayout get() = requireView().findViewById(R.id.majarra_layout)
val Activity.srl_home: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.srl_home)
val Fragment.srl_home: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().findViewById(R.id.srl_home)
val Activity.rv_home: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_home)
val Fragment.rv_home: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_home)
val Activity.progress: android.widget.ProgressBar get() = findViewById(R.id.progress)
val Fragment.progress: android.widget.ProgressBar get() = requireView().findViewById(R.id.progress)
val Activity.error_layout: android.widget.LinearLayout get() = findViewById(R.id.error_layout)
val Fragment.error_layout: android.widget.LinearLayout get() = requireView().findViewById(R.id.error_layout)
val Activity.refresh_icon: android.widget.ImageView get() = findViewById(R.id.refresh_icon)
val Fragment.refresh_icon: android.widget.ImageView get() = requireView().findViewById(R.id.refresh_icon)
val Activity.error_message: android.widget.TextView get() = findViewById(R.id.error_message)
val Fragment.error_message: android.widget.TextView get() = requireView().findViewById(R.id.error_message)
val Activity.retry_text: android.widget.TextView get() = findViewById(R.id.retry_text)
val Fragment.retry_text: android.widget.TextView get() = requireView().findViewById(R.id.retry_text)
