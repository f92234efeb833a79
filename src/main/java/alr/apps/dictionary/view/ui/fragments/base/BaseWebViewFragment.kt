package alr.apps.dictionary.view.ui.fragments.base

import alr.apps.dictionary.databinding.FragmentWebViewLocalBinding
import alr.apps.dictionary.utils.debug.Debug

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

abstract class BaseWebViewFragment : Fragment() {

    protected lateinit var binding: FragmentWebViewLocalBinding
    private lateinit var webView: WebView

    /**
     * Read the first time debug is used, which is the log call in onCreateView.
     */
    protected abstract val logTag: String
    /**
     * Null means the WebView is configured but nothing is loaded.
     */
    protected abstract val localUrl: String?
    protected val debug by lazy { Debug(logTag) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        debug.v("onCreateView")
        binding = FragmentWebViewLocalBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        debug.v("onViewCreated")

        // Copied to a local because a smart cast to non-null is not possible on an abstract
        // property.
        val url = localUrl
        webView = binding.webView

        webView.settings.javaScriptEnabled = true
        // Installed before loadUrl so that every navigation, including the first, goes through the
        // routing below.
        webView.webViewClient = MyWebViewClient()
        webView.webChromeClient = WebChromeClient()
        if (url != null)
            webView.loadUrl(url)
    }

    protected inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request gives the string "null", which matches no prefix and falls through to
            // return false.
            val url = request?.url.toString()
            // Returning false lets the WebView load the page itself.
            if (url.startsWith("file:///android_asset/www/")) {
                // Local asset pages stay inside the WebView
                return false
            } else if (url.startsWith("share://")) {
                // Extract the quoted verse from the query parameter named "verses"
                val quotedVerses = Uri.parse(url).getQueryParameter("verses")

                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // A missing verses parameter sends empty text instead of failing.
                    putExtra(Intent.EXTRA_TEXT, quotedVerses ?: "")
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, "Share via")
                view!!.context.startActivity(shareIntent)

                return true

            } else if (url.startsWith("http")) {
                // Create an Intent to view the URL
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Start the activity to open the link
                view!!.context.startActivity(intent)
                return true
            }

            // Any other scheme is left for the WebView to handle.
            return false
        }
    }

    /**
     * Returns true when WebView history absorbed the back step, false when the caller should
     * handle back itself.
     */
    fun goBackInWebView(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
