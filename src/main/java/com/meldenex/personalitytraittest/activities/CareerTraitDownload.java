/*
 * Downloads one career report for a sixteen-type personality code, or an archive of all sixteen,
 * by loading its URL in a WebView and handing the resulting download to the system
 * DownloadManager. onCreate reads the integer "trait" extra, and the switch picks both the URL and
 * the file name kept in trait_name. startWebView installs a client that shows a progress dialog
 * and starts the load, then downloadtrait attaches the listener that enqueues the file under that
 * name. All of these run inside onCreate, before the WebView can deliver any callback on the main
 * thread, so the listener is in place when the download starts.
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

public class CareerTraitDownload extends AppCompatActivity {
    private static final String TAG ="TAG" ;
    private WebView webView;
    /**
     * Report index from the launching intent: 0 to 15 select one type in the order of the switch,
     * and 16 selects the combined archive.
     */
    private int ptname;
    /**
     * File name for the saved download, written by the switch and read later inside
     * onDownloadStart; it stays null if no case matched.
     */
    private String trait_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_trait);
        webView = (WebView) findViewById(R.id.webView1);

        Intent intent = getIntent();
        // A missing "trait" extra falls back to 1, so the ENFP report is fetched by default.
        ptname = intent.getIntExtra("trait", 1);

        // An index outside 0 to 16 matches no case, so no page is loaded and trait_name stays
        // null.
        switch (ptname) {
            case 0:
                startWebView("http://downloads.example/app/_report_career/ENFJ_CReport.pdf");
                trait_name = "ENFJ CAREER REPORT.PDF";
                break;

            case 1:
                startWebView("http://downloads.example/app/_report_career/ENFP_CReport.pdf");
                trait_name = "ENFP CAREER REPORT.PDF";
                break;
            case 2:
                startWebView("http://downloads.example/app/_report_career/ENTJ_CReport.pdf");
                trait_name = "ENTJ CAREER REPORT.PDF";
                break;
            case 3:
                startWebView("http://downloads.example/app/_report_career/ENTP_CReport.pdf");
                trait_name = "ENTP CAREER REPORT.PDF";
                break;

            case 4:
                startWebView("http://downloads.example/app/_report_career/ESFJ_CReport.pdf");
                trait_name = "ESFJ CAREER REPORT.PDF";
                break;

            case 5:
                startWebView("http://downloads.example/app/_report_career/ESFP_CReport.pdf");
                trait_name = "ESFP CAREER REPORT.PDF";
                break;

            case 6:
                startWebView("http://downloads.example/app/_report_career/ESTJ_CReport.pdf");
                trait_name = "ESTJ CAREER REPORT.PDF";
                break;

            case 7:
                startWebView("http://downloads.example/app/_report_career/ESTP_CReport.pdf");
                trait_name = "ESTP CAREER REPORT.PDF";
                break;

            case 8:
                startWebView("http://downloads.example/app/_report_career/INFJ_CReport.pdf");
                trait_name = "INFJ CAREER REPORT.PDF";
                break;

            case 9:
                startWebView("http://downloads.example/app/_report_career/INFP_CReport.pdf");
                trait_name = "INFP CAREER REPORT.PDF";
                break;

            case 10:
                startWebView("http://downloads.example/app/_report_career/INTJ_CReport.pdf");
                trait_name = "INTJ CAREER REPORT.PDF";
                break;

            case 11:
                startWebView("http://downloads.example/app/_report_career/INTP_CReport.pdf");
                trait_name = "INTP CAREER REPORT.PDF";
                break;

            case 12:
                startWebView("http://downloads.example/app/_report_career/ISFJ_CReport.pdf");
                trait_name = "ISFJ CAREER REPORT.PDF";
                break;

            case 13:
                startWebView("http://downloads.example/app/_report_career/ISFP_CReport.pdf");
                trait_name = "ISFP CAREER REPORT.PDF";
                break;

            case 14:
                startWebView("http://downloads.example/app/_report_career/ISTJ_CReport.pdf");
                trait_name = "ISTJ CAREER REPORT.PDF";
                break;

            case 15:
                startWebView("http://downloads.example/app/_report_career/ISTP_CReport.pdf");
                trait_name = "ISTP CAREER REPORT.PDF";
                break;
            case 16:
                // Case 16 fetches a RAR archive rather than a PDF, so its saved name ends in .RAR
                // to match.
                startWebView("http://downloads.example/app/_report_career/16_CReport.rar");
                trait_name = "ALL 16 CAREER REPORT.RAR";
                break;

        }
        // The listener can be attached after loadUrl because the WebView reports the download
        // later, on the main thread, after onCreate has returned.
        downloadtrait();
    }
    private void downloadtrait() {
        // Registering a DownloadListener lets the WebView pass a URL it cannot display, such as a
        // PDF, to onDownloadStart instead of rendering it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                // The finished file is indexed by the media scanner, so other apps can see it in
                // shared storage.
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Saves into the public Downloads folder under trait_name; for example, index 3 is
                // saved as "ENTP CAREER REPORT.PDF".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, trait_name);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The download runs in the system service, so it keeps going after this activity
                // finishes; the returned download id is not kept.
                dm.enqueue(request);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            // One dialog per client, created lazily; null means none is showing.
            ProgressDialog progressDialog;
            // Returning true after loading the URL here keeps redirects inside this WebView, so a
            // redirect to the file still reaches the DownloadListener.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires for every resource, so the null check makes sure only the
                // first one creates and shows a dialog.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(CareerTraitDownload.this);
                    progressDialog.setMessage("Downloading...");
                    progressDialog.show();
                }
            }
            public void onPageFinished(WebView view, String url) {
                try {
                    // If no resource was loaded first, progressDialog is still null here; the
                    // exception is caught and printed, and the activity stays open.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                        // The activity closes as soon as the first page finishes, and the enqueued
                        // download keeps running in the system service.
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
