package com.tallevia.ncns.uikss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cq.bus.punctum.R

class MessageDialogFragment : DialogFragment() {
    /**
     * When left null, the message falls back to the default string resource below.
     */
    var messageResId: Int? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131492942, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is the view passed in here, since onCreateView has already returned it.
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = getString(messageResId?:2131755061)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
