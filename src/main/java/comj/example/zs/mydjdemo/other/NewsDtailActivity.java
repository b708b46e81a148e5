/*
 * Opens one article in the inherited web view, titled from the title extra, at the address formed
 * by the base below plus the id extra.
 */
package comj.example.zs.mydjdemo.other;

import android.os.Bundle;

/**
 * 文章详情
 */
public class NewsDtailActivity extends news_public_item {
    private final String urlPath = "https://mbeta.zhanqi.tv/h5active/information/index.html/?from=singlemessage#/share/detail/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected String getUrl() {
        // Runs inside super.onCreate, before setTitle; a missing id extra concatenates as the text
        // null.
        return urlPath + getIntent().getStringExtra("id");
    }
}
