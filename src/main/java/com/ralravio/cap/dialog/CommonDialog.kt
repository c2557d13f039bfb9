/*
 * A message dialog with one or two buttons. The host fills its title, description, button labels
 * and click listeners through the setters before showing it. onViewCreated reads those fields
 * once, puts them on the inflated views and hides the second button when its label is empty. The
 * window background is cleared, and onResume then sizes the window to wrap its content.
 */
package com.ralravio.cap.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import com.ralravio.cap.R

class CommonDialog : DialogFragment() {
    /**
     * These stay empty until a setter runs. The view reads these fields only in onViewCreated, so
     * a setter called later does not change what is shown.
     */
    private var title = ""
    private var description = ""
    private var firstButtonText = ""
    private var secondButtonText = ""
    /**
     * This must be set before the first button is tapped, because the click handler reads this
     * lateinit field and an unset one throws.
     */
    private lateinit var firstButtonListener: CommonDialogClickListener
    /**
     * This is only needed when the second label is non-empty. Otherwise the second button is gone
     * and its handler cannot run.
     */
    private lateinit var secondButtonListener: CommonDialogClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Texts and listeners come only from the host's setters and are not saved, so a dialog
        // that Android restores after a rotation closes; the host shows a new one when needed.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.dialog_common, container)


        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers read the listener fields only at tap time, so a listener set after the view
        // exists is still used.
        requireView().findViewById<MaterialTextView>(R.id.tvFirstButton).setOnClickListener {
            firstButtonListener.onClick()
        }

        requireView().findViewById<MaterialTextView>(R.id.tvSecondButton).setOnClickListener {
            secondButtonListener.onClick()
        }

        requireView().findViewById<MaterialTextView>(R.id.tvTitle).text = title
        requireView().findViewById<MaterialTextView>(R.id.tvDescription).text = description
        requireView().findViewById<MaterialTextView>(R.id.tvFirstButton).text = firstButtonText
        requireView().findViewById<MaterialTextView>(R.id.tvSecondButton).text = secondButtonText

        // Only an empty second label hides its button, so a single-button dialog sets just the
        // first label and first listener. The first button is shown whatever its label holds.
        if (secondButtonText.isNotEmpty()) {
            val params: RelativeLayout.LayoutParams =
                requireView().findViewById<View>(R.id.viewBackground).layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.viewBackground)
            requireView().findViewById<MaterialTextView>(R.id.tvSecondButton).visibility = View.VISIBLE
        }else {
            requireView().findViewById<MaterialTextView>(R.id.tvSecondButton).visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setFirstTextButton(text: String) {
        this.firstButtonText = text
    }

    fun setSecondTextButton(text: String) {
        this.secondButtonText = text
    }

    fun setFirstButtonListener(listener: CommonDialogClickListener) {
        firstButtonListener = listener
    }

    fun setSecondButtonListener(listener: CommonDialogClickListener) {
        secondButtonListener = listener
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window

        // This runs on every resume, when the dialog window exists, so the window is only as large
        // as its content.
        window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    interface CommonDialogClickListener {
        fun onClick()
    }

}
