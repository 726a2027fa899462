/*
 * A dialog that shows one string resource in tvMessage. It uses messageResId when that is set
 * before the view is created, and message_default otherwise.
 */
package com.tallevia.ncns.uikss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cq.bus.punctum.R

class MessageDialogFragment : DialogFragment() {
    var messageResId: Int? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        // messageResId is a plain field, so a dialog recreated by the system has it null and shows
        // message_default.
        tvMessage.text = getString(messageResId?:R.string.message_default)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
