/*
 * Loads the given address in a WebView with JavaScript and DOM storage on, keeping navigation
 * inside it. Both the title's back button and the system back key step back through the page
 * history before closing the screen.
 */
package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/** A web page of the server, its address in the "url" extra. */
public class IdentifyWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_web_view);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.identify_title);
        // Routed through onBackPressed so the title button also walks back through the page
        // history first.
        findViewById(R.id.title_back).setOnClickListener((View v) -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links open in this WebView instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
