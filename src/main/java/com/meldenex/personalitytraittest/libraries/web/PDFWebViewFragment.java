package com.meldenex.personalitytraittest.libraries.web;

/**
 * Shows a PDF report kept on Google Drive or Docs (the title comes as the first entry of
 * HomeActivity.FRAGMENT_DATA). A Drive file link ".../file/d/<id>/view" opens as Drive's
 * ".../preview" page, the viewer that shows the file inside a WebView; a Docs link opens as it is.
 */
public class PDFWebViewFragment extends WebViewFragment {

    public PDFWebViewFragment() {
    }

    @Override
    protected String pageUrl(String url) {
        if (url.contains("drive.google.com/file/d/")) {
            return url.replaceFirst("/(view|edit)([?#].*)?$", "/preview");
        }
        return url;
    }
}
