package com.quarerix.summit.emptyScreen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quarerix.summit.fdroid.R

/**
 * Fills the detail pane of a two-pane screen while nothing is open there; shows the text given as
 * ARG_TEXT.
 */
class EmptyScreenFragment : Fragment(R.layout.fragment_empty_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.empty_text).text = arguments?.getString(ARG_TEXT)
    }

    companion object {
        const val ARG_TEXT = "ARG_TEXT"
    }
}
