/*
 * Shows a single drawable in a dialog with a transparent window, sized to its content on each
 * resume. The host passes the image with setImage before the view is created. It may also register
 * a listener that is told when the dialog closes, whether through dismiss() or through a cancel.
 */
package com.ralravio.cap.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.ralravio.cap.R

class SingleImageDialog : DialogFragment() {

    /**
     * Both dismiss() and onCancel call this listener. A dialog that Android restores after a
     * rotation has none, so it closes without a call.
     */
    private var singleImageListener: SingleImageDialogListener? = null
    /**
     * This is optional. When it is never set, onViewCreated leaves ivYouDrink with whatever the
     * layout gives it. Being internal, it can also be assigned directly from code in the same
     * module.
     */
    internal lateinit var imageDrawable : Drawable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.dialog_single_image, container)

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check avoids reading an unset lateinit, which would throw.
        if (this::imageDrawable.isInitialized) {
            requireView().findViewById<AppCompatImageView>(R.id.ivYouDrink).setImageDrawable(imageDrawable)
        }
    }

    override fun dismiss() {
        // The listener is told before the fragment is removed. With no listener, the dialog still
        // closes.
        singleImageListener?.dismiss()
        super.dismiss()
    }

    fun setImage(drawable: Drawable) {
        this.imageDrawable = drawable
    }

    override fun onCancel(dialog: DialogInterface) {
        singleImageListener?.dismiss()
        super.onCancel(dialog)
    }

    fun addSingleImageListener(listener: SingleImageDialogListener) {
        singleImageListener = listener
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window

        // This is applied again on each resume, so the window keeps wrapping the image.
        window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    public interface SingleImageDialogListener {
        fun dismiss()
    }
}
