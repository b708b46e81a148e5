/*
 * Shows a pull-to-refresh grid of items fetched page by page from a remote JSON endpoint and opens
 * a detail screen on tap. initData binds the refresh view and grid to this fragment and starts
 * loading page 1. Refresh and load-more set curPage and call getNetJson; the reply comes back
 * through onSuccess or onError. onSuccess reads data.recommended into the adapter's list, clearing
 * it on page 1 and appending on later pages, and the grid and click listener read that same list.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.HaoFangAttackInfo;
import comj.example.zs.mydjdemo.other.NewsDtailActivity;
import comj.example.zs.mydjdemo.util.GlideRoundTransform;
import comj.example.zs.mydjdemo.util.OkhttpUntils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Acts as its own refresh listener and HTTP callback, so curPage must still name the requested
 * page when onSuccess runs.
 */
public class viewpager_3 extends Fragment implements XRefreshView.XRefreshViewListener, Callback.CommonCallback<String> {
    private View baseView;
    private Context mContext;
    private Data3Adapter dataAdapter;
    private XRefreshView xRefreshView;
    private GridView gridView;
    private final String urlPath = "https://apis.zhanqi.com/esports/v1/recommend/4/collection/community";
    /**
     * 1-based page number: refresh sets 1, load-more adds 1.
     */
    private int curPage = 1;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses its own grid layout, so initData looks up xgridView instead of a list.
        baseView = inflater.inflate(R.layout.activity_viewpager_3, null);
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
        gridView = baseView.findViewById(R.id.xgridView);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(this);
        dataAdapter = new Data3Adapter(mContext);
        gridView.setAdapter(dataAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDtailActivity.class);
                // Prefixing "" turns the id into a String, so the extra is stored as a String.
                intent.putExtra("id", "" + dataAdapter.curNewsList.get(position).getId());
                intent.putExtra("title", dataAdapter.curNewsList.get(position).getTitle());
                getActivity().startActivity(intent);
            }
        });
        // Page 1 is requested at once, so the grid fills without a gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        curPage = 1;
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
        // For example, curPage 2 requests urlPath + "?page=2&size=20".
        OkhttpUntils.getValue(urlPath + "?page=" + curPage + "&size=20", this);

    }

    @Override
    public void onSuccess(String result) {
        // Indicators stop before parsing, so an early return below cannot leave them spinning.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        Log.d("tag", "测试数据" + JSONObject.toJSONString(result));
        JSONObject jsonObject = JSONObject.parseObject(result);
        String r_data = jsonObject.getString("data");
        JSONObject jsonObject2 = JSONObject.parseObject(r_data);
        // A reply without a parseable data object leaves the grid unchanged.
        if (jsonObject2 == null) {
            return;
        }
        String r_data2 = jsonObject2.getString("recommended");
        List<HaoFangAttackInfo> currentData = JSONObject.parseArray(r_data2, HaoFangAttackInfo.class);

        // Page 1 replaces the rows; later pages are appended after them.
        if (curPage == 1) {
            dataAdapter.curNewsList.clear();
        }
        // Null or empty pages add nothing, keeping existing rows.
        if (currentData != null && currentData.size() > 0) {
            dataAdapter.curNewsList.addAll(currentData);
        }
        // Runs even on an empty page, so a grid cleared on page 1 is redrawn.
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Failure only stops the indicators; rows and curPage are kept.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    class Data3Adapter extends BaseAdapter {
        /**
         * Public so onSuccess fills it and the click listener reads it.
         */
        public List<HaoFangAttackInfo> curNewsList = new ArrayList<>();
        private Context mContext;

        public Data3Adapter(Context mContext) {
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
                // Inflates only when no recycled cell is offered; title and image are set every
                // time.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangnews_item, null);
            }
            ImageView imageView = convertView.findViewById(com.jwenfeng.library.R.id.image);
            TextView textView = convertView.findViewById(R.id.title_txt);
            HaoFangAttackInfo info = curNewsList.get(position);
            textView.setText(info.getTitle());
            // Cover is center-cropped and rounded with a radius of 5, with a placeholder color
            // until it loads.
            Glide.with(mContext)
                    .load(info.getCover())
                    .centerCrop()
                    .placeholder(R.color.bg_conetnt)
                    .transform(new GlideRoundTransform(5))
                    .into(imageView);
            return convertView;
        }
    }
}
