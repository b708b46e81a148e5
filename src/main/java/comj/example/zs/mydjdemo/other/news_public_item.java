/*
 * Base activity that fills the screen with a JavaScript-enabled WebView and loads whatever address
 * getUrl returns; subclasses override only getUrl.
 */
package comj.example.zs.mydjdemo.other;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 新闻网页
 */
public class news_public_item extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra("cont");
    }
}
