/*
 * A reusable yes/no dialog that takes its message and button labels from the fragment arguments
 * and reports the choice through two optional callbacks. It reuses the exit confirmation layout
 * and fills in the texts once the dialog is shown. It wires the buttons at the same point and
 * clears both callbacks on detach.
 */
package alr.apps.dictionary.view.ui.dialogs

import alr.apps.dictionary.R

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class GenericConfirmationDialog : DialogFragment() {

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setView(R.layout.dialog_exit_confirmation)

        val dialog = builder.create()
        isCancelable = false

        dialog.setOnShowListener {
            val positiveButton = dialog.findViewById<MaterialButton>(R.id.button_positive)
            val negativeButton = dialog.findViewById<MaterialButton>(R.id.button_negative)
            val messageTextView = dialog.findViewById<TextView>(R.id.dialog_message)


            // Keys missing from the arguments fall back to the given defaults. With no arguments
            // bundle at all, the chain yields null and each view shows empty text instead of
            // Confirm or Cancel.
            messageTextView?.text = arguments?.getString("MESSAGE", "")

            // Set button text dynamically from arguments

            positiveButton?.text = arguments?.getString("CONFIRM_TEXT", "Confirm")
            positiveButton?.setOnClickListener {
                onConfirm?.invoke()
                dialog.dismiss()
            }

            negativeButton?.text = arguments?.getString("CANCEL_TEXT", "Cancel")
            negativeButton?.setOnClickListener {
                onCancel?.invoke()
                dialog.dismiss()
            }
        }

        return dialog
    }

    override fun onDetach() {
        onConfirm = null
        onCancel = null
        super.onDetach()
    }
}
