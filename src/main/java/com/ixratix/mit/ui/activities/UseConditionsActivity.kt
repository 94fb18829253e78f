package com.ixratix.mit.ui.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.ui.listeners2.ClickHandler
import com.ixratix.mit.R

/**
 * Shows the terms of use's title; the publisher's text is not part of the app.
 */
class UseConditionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        // This is the same activity_info layout as the privacy screen, with another title.
        findViewById<TextView>(R.id.tv_info_title).setText(R.string.use_conditions)
        findViewById<Button>(R.id.btn_info_action).apply {
            setText(R.string.close)
            setOnClickListener(ClickHandler(this@UseConditionsActivity))
        }
    }
}
