package com.meldenex.personalitytraittest.libraries.rssprovider;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.libraries.rssprovider.rss.RSSItem;
import com.meldenex.personalitytraittest.libraries.web.AdvancedWebView;
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.Locale;

public class RssDetailActivity extends AppCompatActivity {
    public static final String EXTRA_RSSITEM = "postitem";
    private RSSItem item;
    private AdvancedWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.library_rss_act);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        final AppCompatTextView title = findViewById(R.id.item_text);
        AppCompatTextView subtitle = findViewById(R.id.item_publisher);
        AppCompatTextView time = findViewById(R.id.timeline);
        AppCompatImageView imageView = findViewById(R.id.article_bgimg);

        final CircleImageView imgProfile = findViewById(R.id.publisher_logo);
        webView = findViewById(R.id.webView);

        Bundle bundle = getIntent().getExtras();

        item = (RSSItem) getIntent().getSerializableExtra(EXTRA_RSSITEM);
        title.setText(item.getTitle());
        time.setText(Helper.convertTimeToText(item.getPubdate()));

        if (item.getLink().contains("thoughtcatalog")) {
            subtitle.setText("Thought Catalog");
            Glide.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/feeds%2Flogos%2Fthought_catalog.jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(imgProfile);
        }

        if (item.getThumburl() != null) {
            Glide.with(this).load(item.getThumburl()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        Document doc = Jsoup.parse(item.getDescription());
        removeScripts(doc);
        String betterText = WebHelper.docToBetterHTML(doc, this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(item.getLink(), betterText, "text/html", "UTF-8", "");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setDefaultFontSize(WebHelper.getWebViewFontSize(this));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Helper.navigateToPage(RssDetailActivity.this, url);
                    return true;
                } else {
                    // Other schemes are handed to an external app, if one can handle them
                    Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    boolean hasExternalHandler = (getPackageManager().queryIntentActivities(intent, 0).size() > 0);


                    if (hasExternalHandler) {
                        startActivity(intent);
                    }

                    return true;
                }
            }
        });
    }

    private static void removeScripts(Document doc) {
        doc.select("script").remove();
        for (Element element : doc.getAllElements()) {
            for (Attribute attribute : element.attributes().asList()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue().replaceAll("[\\s\\u0000-\\u001f]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || key.equals("srcdoc") || value.startsWith("javascript:")) {
                    element.removeAttr(attribute.getKey());
                }
            }
        }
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
}
