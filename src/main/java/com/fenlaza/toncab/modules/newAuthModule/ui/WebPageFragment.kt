package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.fenlaza.toncab.databinding.FragmentWebPageBinding

/**
 * Shows a page inside the auth flow (terms, privacy, chat support). A value that is not a web
 * address is shown as text instead, so a setting holding the page content still reads.
 */
class WebPageFragment : Fragment() {
    private lateinit var binding: FragmentWebPageBinding
    private val args: WebPageFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.tvTitle.text = args.title ?: ""

        val url = args.url?.trim() ?: ""
        val isWebAddress = url.startsWith("http://", true) || url.startsWith("https://", true)
        binding.webView.visibility = if (isWebAddress) View.VISIBLE else View.GONE
        binding.layoutData.visibility = if (isWebAddress) View.GONE else View.VISIBLE
        if (isWebAddress) {
            binding.webView.settings.javaScriptEnabled = true
            // Links open inside this page rather than in an outside browser.
            binding.webView.webViewClient = WebViewClient()
            binding.webView.loadUrl(url)
        } else {
            binding.tvDataText.text = HtmlCompat.fromHtml(url, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
