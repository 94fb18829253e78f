package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixratix.mit.R

/**
 * The about screen: the app's name and the about title; the publisher's text is not part of the
 * app.
 */
class AboutAppFragment : BaseFragment() {
    /**
     * There is no view model; the layout is inflated detached for the fragment manager to add.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_app, container, false)
}
