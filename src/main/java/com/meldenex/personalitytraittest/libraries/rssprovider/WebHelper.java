package com.meldenex.personalitytraittest.libraries.rssprovider;

import android.content.Context;
import android.content.res.Configuration;

import org.jsoup.nodes.Document;

/**
 * Turns an article's HTML into a page that reads well in a WebView: scaled to the screen, pictures
 * and embeds no wider than the page, and colours that follow the app's light or dark mode.
 */
public class WebHelper {

    /** The WebView's default text size (CSS px) before the user's font scale. */
    private static final int BASE_FONT_SIZE = 16;

    public static String docToBetterHTML(Document doc, Context context) {
        boolean dark = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        String textColor = dark ? "#E6E6E6" : "#212121";
        String background = dark ? "#121212" : "#FFFFFF";
        String linkColor = dark ? "#8AB4F8" : "#1565C0";

        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>"
                + "body{margin:0;padding:0 8px;color:" + textColor + ";background:" + background + ";"
                + "font-family:sans-serif;line-height:1.6;word-wrap:break-word;}"
                + "a{color:" + linkColor + ";}"
                + "img,video{max-width:100%;height:auto;}"
                + "iframe{max-width:100%;}"
                + "figure{margin:0;}"
                + "</style></head><body>"
                + doc.body().html()
                + "</body></html>";
    }

    /** The WebView text size that matches the user's font scale setting. */
    public static int getWebViewFontSize(Context context) {
        return Math.round(BASE_FONT_SIZE * context.getResources().getConfiguration().fontScale);
    }
}
