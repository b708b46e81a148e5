/*
 * Fetches a paged JSON match list and shows it through DataAdapter inside an XRefreshView, opening
 * a web detail page when a row is tapped. Pull-down refresh resets curPage to 1 and load-more
 * increments it. getNetJson builds the request path from curPage, and OkhttpUntils reports back
 * through this fragment's CommonCallback methods. onSuccess relies on curPage still holding the
 * page that was requested: page 1 replaces the adapter's list, and any later page appends to it.
 */
package comj.example.zs.mydjdemo.newsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.HaoFangTaskInfo;
import comj.example.zs.mydjdemo.other.news_public_item2;
import comj.example.zs.mydjdemo.util.OkhttpUntils;
import comj.example.zs.mydjdemo.util.Window;

import java.util.List;

import org.xutils.common.Callback;

public class news_gaoxiao extends Fragment implements XRefreshView.XRefreshViewListener, Callback.CommonCallback<String> {
    private View baseView;
    private ListView listView;
    private Context mContext;
    private XRefreshView xRefreshView;

    private final String urlPath = "https://apis.zhanqi.com/esports/v1/match/list/0/4/";
    private final String url2Path = "https://mbeta.zhanqi.tv/h5active/schedule/index.html/?from=singlemessage#/share/detail/";
    private DataAdapter dataAdapter;
    /**
     * Page number sent in the request path; 1 means a fresh list. It keeps its last requested
     * value until the next refresh or load-more.
     */
    private int curPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.activity_viewpager_1, null);
        Window.touming(getActivity());
        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before initData, because the adapter created there keeps this
        // context for inflating rows and for Glide loads.
        mContext = getActivity();
        initData();
    }

    private void initData() {
        xRefreshView = baseView.findViewById(R.id.xRefreshView);
        listView = baseView.findViewById(R.id.xlistView);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(this);//滚动刷新效果

        dataAdapter = new DataAdapter(mContext);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), news_public_item2.class);
                // The detail URL is url2Path followed by the tapped item's id. Items with empty
                // ids were removed in onSuccess before being added, so each id appended here is
                // non-empty.
                intent.putExtra("weburl", url2Path + dataAdapter.curNewsList.get(i).getId());
                getActivity().startActivity(intent);
            }
        });
        // Loads page 1 as soon as the list and listener are wired up.
        onRefresh();
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        curPage = 1;
        getNetJson();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getNetJson();
    }

    @Override
    public void onLoadMore(boolean isSlience) {
        curPage++;
        getNetJson();
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
    }

    @Override
    public void onRelease(float direction) {
    }

    private void getNetJson() {
        // The path is urlPath, then curPage, then "/20.json"; for example, page 2 appends
        // "2/20.json".
        OkhttpUntils.getValue(urlPath + curPage + "/20.json", this);
    }

    @Override
    public void onSuccess(String result) {
        // Both indicators are stopped first so they end even when the parsing below returns early.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        Log.d("tag", "测试数据" + JSONObject.toJSONString(result));

        //获取list中的list json标签
        JSONObject object = JSONObject.parseObject(result);
        String string = object.getString("data");
        JSONObject object1 = JSONObject.parseObject(string);
        // When the response has no data object, the method returns and leaves the adapter's list
        // and display as they were.
        if (object1 == null) {
            return;
        }
        String listString = object1.getString("list");
        List<HaoFangTaskInfo> currentData = JSONObject.parseArray(listString, HaoFangTaskInfo.class);

        // Clearing only on page 1 makes a refresh replace the list while load-more pages
        // accumulate onto it.
        if (curPage == 1) {//数据刷新，第一页的数据
            dataAdapter.curNewsList.clear();
        }
        if (currentData != null && currentData.size() > 0) {//添加
            for (int i = 0; i < currentData.size(); i++) {
                HaoFangTaskInfo tmpInfo = currentData.get(i);
                if (TextUtils.isEmpty(tmpInfo.getId())){
                    // Stepping i back after remove re-checks the element that shifted into slot i.
                    // With ids [a, "", "", b], both empty entries are removed and a and b are
                    // kept.
                    currentData.remove(i);
                    i--;
                }
            }
            dataAdapter.curNewsList.addAll(currentData);
        }
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // On failure only the indicators are stopped; the list and curPage keep their current
        // values.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

}
