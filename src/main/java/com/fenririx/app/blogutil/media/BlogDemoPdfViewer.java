/*
 * Shows a document URL from the intent inside a WebView by loading it through an embedded
 * docs-viewer page, with JavaScript on and a loading dialog that closes once a page finishes
 * loading.
 */
package com.fenririx.app.blogutil.media;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBarActivity;

import com.fenririx.app.megoblogs.R;

public class BlogDemoPdfViewer extends ActionBarActivity {
    private ProgressDialog progressBar;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured so the anonymous WebChromeClient can reach the activity, where this would refer
        // to the client itself.
        BlogDemoPdfViewer activity = this;
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        String content_url = getIntent().getStringExtra("url");
        // The content URL is appended as it is, so any characters it carries become part of the
        // viewer's query string.
        String pdfurl = "http://docs.google.com/gview?embedded=true&url="
                + content_url;

        setContentView(R.layout.blog_demo_pdfviewer);
        WebView webView_viewer = (WebView) findViewById(R.id.content_viewer);
        webView_viewer.getSettings().setJavaScriptEnabled(true);
        webView_viewer.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        progressBar = ProgressDialog.show(this, "", "Loading...");

        webView_viewer.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // WebChromeClient reports 0 to 100, while Activity.setProgress expects 0 to 10000,
                // so 50 percent becomes 5000.
                activity.setProgress(progress * 100);
            }
        });
        webView_viewer.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // isShowing prevents a second dismiss, because onPageFinished can run for each
                // page that loads.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        });
        webView_viewer.loadUrl(pdfurl);
    }
}
