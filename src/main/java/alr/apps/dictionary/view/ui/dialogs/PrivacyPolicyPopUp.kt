/*
 * Shows the privacy policy page in a WebView inside a plain Dialog with a close button. The dialog
 * is built on the first show or dismiss call and reused after that, so the page loads once per
 * instance.
 */
package alr.apps.dictionary.view.ui.dialogs

import alr.apps.dictionary.databinding.DialogWebviewBinding

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebViewClient

class PrivacyPolicyPopUp(private val context: Context) {
    private val dialog: Dialog by lazy {
        val dialog = Dialog(context)
        val binding = DialogWebviewBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)

        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl("https://dictionary-app.example/privacy/")

        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
