/*
 * Builds a ViewPager in code with no layout file, backs it with a FragmentPagerAdapter over a
 * fixed array of six fragments, and makes the pager the whole content view.
 */
package comj.example.zs.mydjdemo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.newsFragment.news_gaoxiao;
import comj.example.zs.mydjdemo.newsFragment.news_redian;
import comj.example.zs.mydjdemo.viewpager.viewpager_1;
import comj.example.zs.mydjdemo.viewpager.viewpager_2;
import comj.example.zs.mydjdemo.viewpager.viewpager_3;
import comj.example.zs.mydjdemo.viewpager.viewpager_dianying;

/**
 * 首页：热点、推荐、资讯、社区、赛程、赛事，左右滑动切换
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Fragment[] fragments = {new news_redian(), new viewpager_1(), new viewpager_2(),
                new viewpager_3(), new news_gaoxiao(), new viewpager_dianying()};
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter tags each page with the container's id, so a pager built in code
        // needs an id set before the adapter is attached.
        viewPager.setId(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager has no fragment tagged for this position
                // yet; positions 0 to 5 index the array in swipe order.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        setContentView(viewPager);
    }
}
