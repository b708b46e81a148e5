/*
 * Same web page screen, but the address comes from the weburl extra.
 */
package comj.example.zs.mydjdemo.other;

/**
 * 赛程网页
 */
public class news_public_item2 extends news_public_item {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("weburl");
    }
}
