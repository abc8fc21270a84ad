package com.meldenex.personalitytraittest.libraries.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;

/**
 * Shows a web page in the app. The address comes in the arguments under "transaction_target"
 * (HomeActivity.FRAGMENT_NAVIGATE), as a String (FragmentActivity) or as the first entry of a
 * String[] (HolderActivity). "loadwithdata" holds HTML to show instead of fetching the address,
 * and "hide_navigation" hides the toolbar. The toolbar title is the first entry of
 * "transaction_data" (HomeActivity.FRAGMENT_DATA) when given, else the page's own title. Back goes
 * back in the page history first.
 */
public class WebViewFragment extends Fragment implements BackPressFragment {

    // The keys of HomeActivity.FRAGMENT_NAVIGATE and FRAGMENT_DATA.
    private static final String ARG_TARGET = "transaction_target";
    private static final String ARG_DATA = "transaction_data";

    protected AdvancedWebView webView;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private boolean fixedTitle = false;

    public WebViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.library_web_fragment, container, false);
        toolbar = root.findViewById(R.id.web_toolbar);
        progressBar = root.findViewById(R.id.web_progress);
        webView = root.findViewById(R.id.web_view);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        String url = args.getString(ARG_TARGET);
        if (url == null) {
            String[] root = args.getStringArray(ARG_TARGET);
            if (root != null && root.length > 0) {
                url = root[0];
            }
        }
        String[] data = args.getStringArray(ARG_DATA);
        if (data != null && data.length > 0 && data[0] != null) {
            toolbar.setTitle(data[0]);
            fixedTitle = true;
        }
        if (args.getBoolean("hide_navigation", false)) {
            toolbar.setVisibility(View.GONE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        setUpWebView();
        String html = args.getString("loadwithdata");
        if (html != null) {
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        } else if (url != null) {
            webView.loadUrl(pageUrl(url));
        }
    }

    /** The address to load for the given link; PDFWebViewFragment turns it into a viewer page. */
    protected String pageUrl(String url) {
        return url;
    }

    private void setUpWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Other schemes (mailto:, tel:, market: ...) go to an app that handles them.
                openExternally(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle) {
                    toolbar.setTitle(title);
                }
            }
        });
        // A file the WebView cannot show (a PDF, for one) is handed to an app that can.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openExternally(url);
            }
        });
    }

    private void openExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
