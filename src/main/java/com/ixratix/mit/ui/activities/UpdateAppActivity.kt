package com.ixratix.mit.ui.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.ui.listeners2.ClickHandler
import com.ixratix.mit.R

/**
 * Asks the user to update the app and sends them to the store.
 */
class UpdateAppActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        // This reuses activity_info; only the title and button text differ from the other info
        // screens.
        findViewById<TextView>(R.id.tv_info_title).setText(R.string.update_app_message)
        findViewById<Button>(R.id.btn_info_action).apply {
            setText(R.string.update)
            setOnClickListener(ClickHandler(this@UpdateAppActivity))
        }
    }
}
