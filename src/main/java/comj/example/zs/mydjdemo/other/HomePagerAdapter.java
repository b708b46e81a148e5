/*
 * Pages a ViewPager through four ListViews, each backed by one of the four BaseAdapters made in
 * the constructor. instantiateItem builds a new ListView for a position and adds it to the
 * container, and destroyItem takes it out again. updateJsonDataBack reads result.data from a JSON
 * reply, parses it into the bean type of the page at that index, and then refreshes that page.
 * Page 0 appends each reply to its list unless a reload is flagged. Pages 1 to 3 replace their
 * list with the parsed one.
 */
package comj.example.zs.mydjdemo.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;

import comj.example.zs.mydjdemo.adapter.DianYing1Adapter;
import comj.example.zs.mydjdemo.adapter.DianYing2Adapter;
import comj.example.zs.mydjdemo.adapter.DianYing3Adapter;
import comj.example.zs.mydjdemo.adapter.DianYing4Adapter;
import comj.example.zs.mydjdemo.bean.DianY1Bean;
import comj.example.zs.mydjdemo.bean.DianY2Bean;
import comj.example.zs.mydjdemo.bean.DianY3Bean;
import comj.example.zs.mydjdemo.bean.DianY4Bean;

/**
 * 赛事详情的四个页面：赛程、参赛队伍、选手榜、英雄榜
 */
public class HomePagerAdapter extends PagerAdapter {
    private DianYingChildActivity mActivity;
    private DianYing1Adapter adapter1;
    private DianYing2Adapter adapter2;
    private DianYing3Adapter adapter3;
    private DianYing4Adapter adapter4;
    /**
     * The array order is the page index used by getCount, instantiateItem and updateListUI.
     */
    private BaseAdapter[] adapters;

    public HomePagerAdapter(DianYingChildActivity activity) {
        mActivity = activity;
        adapter1 = new DianYing1Adapter(activity);
        adapter2 = new DianYing2Adapter(activity);
        adapter3 = new DianYing3Adapter(activity);
        adapter4 = new DianYing4Adapter(activity);
        adapters = new BaseAdapter[]{adapter1, adapter2, adapter3, adapter4};
    }

    @Override
    public int getCount() {
        return adapters.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ListView itself as the page key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView listView = new ListView(mActivity);
        listView.setAdapter(adapters[position]);
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /// 把 result.data 列表放进第 index 页
    public void updateJsonDataBack(String result, int index, boolean reRefreshFlag) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        // A reply without result returns before any list changes or any refresh.
        JSONObject r_result = jsonObject.getJSONObject("result");
        if (r_result == null) {
            return;
        }
        String r_data = r_result.getString("data");
        // The index must be 0 to 3. No case handles other values, and updateListUI indexes the
        // array with it.
        switch (index) {
            case 0:
                // On a reload the old rows go first. Otherwise the next page is appended, so 20
                // rows plus a page of 1 gives 21.
                if (reRefreshFlag) {
                    adapter1.curList.clear();
                }
                adapter1.curList.addAll(JSONObject.parseArray(r_data, DianY1Bean.class));
                break;
            case 1:
                adapter2.curList = JSONObject.parseArray(r_data, DianY2Bean.class);
                break;
            case 2:
                adapter3.curList = JSONObject.parseArray(r_data, DianY3Bean.class);
                break;
            case 3:
                adapter4.curList = JSONObject.parseArray(r_data, DianY4Bean.class);
                break;
        }
        updateListUI(index);
    }

    /// 刷新第 index 页的列表
    public void updateListUI(int index) {
        // Only the adapter of that page is told to redraw.
        adapters[index].notifyDataSetChanged();
    }
}
