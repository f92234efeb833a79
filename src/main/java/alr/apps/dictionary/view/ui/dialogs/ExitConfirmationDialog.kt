/*
 * Asks the user to confirm leaving, using a custom two-button layout with back press and outside
 * taps disabled. Button lookups and listeners are attached in the show listener. Each button runs
 * its callback, if set, before dismissing.
 */
package alr.apps.dictionary.view.ui.dialogs

import alr.apps.dictionary.R

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ExitConfirmationDialog : DialogFragment() {

    var onExit: (() -> Unit)? = null
    /**
     * Private with no setter in this class, so it stays null here and the negative button only
     * dismisses.
     */
    private var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setView(R.layout.dialog_exit_confirmation)

        // Create the dialog
        val dialog = builder.create()
        // DialogFragment applies its own cancelable flag to the dialog, overriding the builder's
        // setCancelable(false), so it must be cleared here too.
        isCancelable = false

        // Use setOnShowListener to find buttons safely
        dialog.setOnShowListener {
            val buttonPositive = dialog.findViewById<MaterialButton>(R.id.button_positive)
            val buttonNegative = dialog.findViewById<MaterialButton>(R.id.button_negative)

            // Set button click listeners
            buttonPositive?.setOnClickListener {
                onExit?.invoke()
                dialog.dismiss()
            }

            buttonNegative?.setOnClickListener {
                onCancel?.invoke()
                dialog.dismiss()
            }
        }

        return dialog
    }

    override fun onDetach() {
        onExit = null
        onCancel = null
        super.onDetach()
    }
}
