/*
 * Shows a pull-to-refresh list of articles fetched page by page, each row with a title, a view
 * count and a cover, and opens a detail screen on tap. initData binds the refresh view and list to
 * this fragment and loads the first page. Refresh and load-more set curPage and call getNetJson;
 * onSuccess parses data.list into the adapter's list and onError only stops the indicators. Unlike
 * the other screens, paging here starts at 0 and the page number goes into the URL path, not the
 * query.
 */
package comj.example.zs.mydjdemo.viewpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.HaoFangZiXunInfo;
import comj.example.zs.mydjdemo.other.NewsDtailActivity;
import comj.example.zs.mydjdemo.util.GlideRoundTransform;
import comj.example.zs.mydjdemo.util.OkhttpUntils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Listener and HTTP callback at once, so curPage decides in onSuccess whether rows are replaced or
 * appended.
 */
public class viewpager_2 extends Fragment implements XRefreshView.XRefreshViewListener, Callback.CommonCallback<String> {
    private View baseView;
    private Context mContext;
    private Data2Adapter dataAdapter;
    private XRefreshView xRefreshView;
    private ListView listView;
    private final String urlPath = "https://apis.zhanqi.com/esports/v1/information/article/4/0/";
    /**
     * 0-based page index: refresh sets 0 and load-more adds 1.
     */
    private int curPage = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.activity_viewpager_1, null);
        return baseView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        initData();
    }


    private void initData() {
        xRefreshView = baseView.findViewById(R.id.xRefreshView);
        listView = baseView.findViewById(R.id.xlistView);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(this);
        dataAdapter = new Data2Adapter(mContext);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDtailActivity.class);
                // The row's position maps straight into curNewsList, matching getCount.
                intent.putExtra("id", dataAdapter.curNewsList.get(position).getId());
                intent.putExtra("title", dataAdapter.curNewsList.get(position).getTitle());
                getActivity().startActivity(intent);
            }
        });
        // First load happens here, without waiting for a gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        curPage = 0;
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        curPage = 0;
        getNetJson();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        curPage++;
        getNetJson();
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }


    private void getNetJson() {
        // Page sits in the path, e.g. curPage 2 requests urlPath + "2/15.json".
        OkhttpUntils.getValue(urlPath + curPage + "/15.json", this);
    }

    @Override
    public void onSuccess(String result) {
        // Both indicators stop first, so even a reply that returns early below clears them.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        Log.d("tag", "测试数据" + JSONObject.toJSONString(result));
        JSONObject jsonObject = JSONObject.parseObject(result);
        String r_data = jsonObject.getString("data");
        JSONObject jsonObject2 = JSONObject.parseObject(r_data);
        // Without a parseable data object the method returns and the list is left as is.
        if (jsonObject2 == null) {
            return;
        }
        String r_data2 = jsonObject2.getString("list");
        // Can be null when list is missing, which the check below handles.
        List<HaoFangZiXunInfo> currentData = JSONObject.parseArray(r_data2, HaoFangZiXunInfo.class);

        // pages start at 0 here, so the first page replaces the list
        if (curPage == 0) {
            dataAdapter.curNewsList.clear();
        }
        if (currentData != null && currentData.size() > 0) {
            // An empty page adds nothing, so the rows already shown stay.
            dataAdapter.curNewsList.addAll(currentData);
        }
        // Called even on an empty page, so a list cleared at page 0 is redrawn.
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A failed load keeps the current rows and curPage.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    class Data2Adapter extends BaseAdapter {
        /**
         * Public so onSuccess and the click listener share it with the adapter.
         */
        public List<HaoFangZiXunInfo> curNewsList = new ArrayList<>();
        private Context mContext;

        public Data2Adapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return curNewsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflated only when no recycled row is offered; every field below is reset each
                // time so reused rows show the right item.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangnews_item, null);
            }
            ImageView imageView = convertView.findViewById(com.jwenfeng.library.R.id.image);
            TextView textView = convertView.findViewById(R.id.title_txt);
            TextView text_num = convertView.findViewById(R.id.title_num);
            HaoFangZiXunInfo haoFangNewsInfo = curNewsList.get(position);
            textView.setText(haoFangNewsInfo.getTitle());
            // Fixed label prefix followed by the item's view count.
            text_num.setText("已读 " + haoFangNewsInfo.getView());
            Glide.with(mContext)
                    .load(haoFangNewsInfo.getCover().isEmpty() ? null : haoFangNewsInfo.getCover().get(0))
                    .centerCrop()
                    .placeholder(R.color.bg_conetnt)
                    .transform(new GlideRoundTransform(5))
                    .into(imageView);
            return convertView;
        }
    }
}
