/*
 * Downloads one personality profile PDF for a sixteen-type code by loading its URL in a WebView
 * and passing the download to the system DownloadManager. onCreate maps the integer "trait" extra
 * to a URL and a four-letter code in trait_name. startWebView then shows a progress dialog while
 * loading and closes the activity when the page finishes, and downloadtrait attaches the listener
 * that saves the file. The listener builds the file name from trait_name when the download starts,
 * so the switch must run first.
 */
package com.meldenex.personalitytraittest.activities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meldenex.personalitytraittest.R;

public class DownloadTraits extends AppCompatActivity {
    private static final String TAG ="TAG" ;
    private WebView webView;
    /**
     * Profile index from the intent; only 0 to 15 are handled here, with no archive entry.
     */
    private int ptname;
    /**
     * Holds only the four-letter code; the " Profile.PDF" suffix is appended when the download is
     * enqueued.
     */
    private String trait_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_trait);
        webView = (WebView) findViewById(R.id.webView1);

        Intent intent = getIntent();
        // A missing extra defaults to 1, which selects the ENFP profile.
        ptname = intent.getIntExtra("trait", 1);

        // Any value outside 0 to 15 loads nothing, and the later name would be built from a null
        // trait_name.
        switch (ptname) {
            case 0: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_N_F_J.pdf");
                trait_name = "ENFJ";
                break;
            case 1: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_N_F_P.pdf");
                trait_name = "ENFP";
                break;
            case 2: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_N_T_J.pdf");
                trait_name = "ENTJ";
                break;
            case 3: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_N_T_P.pdf");
                trait_name = "ENTP";
                break;
            case 4: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_S_F_J.pdf");
                trait_name = "ESFJ";
                break;
            case 5: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_S_F_P.pdf");
                trait_name = "ESFP";
                break;
            case 6: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_S_T_J.pdf");
                trait_name = "ESTJ";
                break;
            case 7: startWebView("http://downloads.example/app/_report_profile/Profile_of_E_S_T_P.pdf");
                trait_name = "ESTP";
                break;
            case 8: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_N_F_J.pdf");
                trait_name = "INFJ";
                break;
            case 9: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_N_F_P.pdf");
                trait_name = "INFP";
                break;
            case 10: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_N_T_J.pdf");
                trait_name = "INTJ";
                break;
            case 11: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_N_T_P.pdf");
                trait_name = "INTP";
                break;
            case 12: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_S_F_J.pdf");
                trait_name = "ISFJ";
                break;
            case 13: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_S_F_P.pdf");
                trait_name = "ISFP";
                break;
            case 14: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_S_T_J.pdf");
                trait_name = "ISTJ";
                break;
            case 15: startWebView("http://downloads.example/app/_report_profile/Profile_of_I_S_T_P.pdf");
                trait_name = "ISTP";
                break;
        }
        // The listener is attached after the load begins; this still works because the download
        // callback arrives later on the main thread.
        downloadtrait();
    }
    private void downloadtrait() {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // For example, index 8 gives "INFJ Profile.PDF" in the public Downloads folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, trait_name+" Profile.PDF");
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The system service owns the transfer, so finishing the activity does not cancel
                // it.
                dm.enqueue(request);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Toast.makeText(getApplicationContext(), "Downloading File..", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            // Keeping navigation in this WebView ensures that a redirect to the PDF still triggers
            // the DownloadListener.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            public void onLoadResource(WebView view, String url) {
                // This runs for every resource, so the null check limits it to a single dialog per
                // load.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(DownloadTraits.this);
                    progressDialog.setMessage("Downloading...");
                    progressDialog.show();
                }
            }
            public void onPageFinished(WebView view, String url) {
                try {
                    // A page that finishes without any resource load leaves progressDialog null,
                    // and that exception is caught by the handler below.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                         // The activity closes right after the page finishes, while the download
                         // continues in the background.
                         finish();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
