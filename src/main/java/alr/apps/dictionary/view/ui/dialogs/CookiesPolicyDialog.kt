/*
 * Shows a non-cancelable cookies prompt built from a custom layout. It reports the user's choice
 * through three optional callbacks, which the host assigns before showing it. The buttons are
 * looked up and wired only once the dialog is shown. Deny and accept run their callback and then
 * dismiss, while read runs its callback and leaves the dialog open.
 */
package alr.apps.dictionary.view.ui.dialogs

import alr.apps.dictionary.R

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CookiesPolicyDialog : DialogFragment() {

    var onExit: (() -> Unit)? = null
    var onStay: (() -> Unit)? = null
    var onLink: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setView(R.layout.dialog_cookies_policy)


        // Create the dialog
        val dialog = builder.create()

        // Use setOnShowListener to find buttons safely
        dialog.setOnShowListener {
            val buttonDeny = dialog.findViewById<MaterialButton>(R.id.cookies_button_deny)
            val buttonAccept = dialog.findViewById<MaterialButton>(R.id.cookies_button_accept)
            val buttonRead = dialog.findViewById<MaterialButton>(R.id.cookies_button_read)

            // Set button click listeners
            buttonDeny?.setOnClickListener {
                onExit?.invoke()
                dialog.dismiss()
            }

            buttonAccept?.setOnClickListener {
                onStay?.invoke()
                dialog.dismiss()
            }

            // No dismiss here, so the prompt is still waiting for deny or accept after the read
            // callback returns.
            buttonRead?.setOnClickListener {
                onLink?.invoke()
            }
        }

        return dialog
    }


    /**
     * Callbacks live only in plain fields, so an instance recreated by the framework starts with
     * them null and its buttons just dismiss.
     */
    override fun onDetach() {
        onExit = null
        onStay = null
        super.onDetach()
    }

}
