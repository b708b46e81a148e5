/*
 * Shows a grid of leagues fetched with a form POST and opens a child screen for the tapped
 * league's id. initData binds the refresh view and grid to this fragment, turns load-more off and
 * loads page 1. getNetJson sends the request through OkHttp; its background callbacks post to
 * handler, so dispatch and the indicator calls run on the handler's thread. dispatch reads
 * result.data into the adapter's list, replacing it on page 1 and appending otherwise.
 */
package comj.example.zs.mydjdemo.viewpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import comj.example.zs.mydjdemo.bean.YingxiongInfo;
import comj.example.zs.mydjdemo.other.DianYingChildActivity;
import comj.example.zs.mydjdemo.util.GlideRoundTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only the refresh listener is implemented here; network replies come through an anonymous OkHttp
 * callback instead.
 */
public class viewpager_dianying extends Fragment implements XRefreshView.XRefreshViewListener {
    private View baseView;
    private Context mContext;
    private DataDYAdapter dataAdapter;
    private XRefreshView xRefreshView;
    private GridView gridView;
    private final String urlPath = "http://api.saishikong.com/data/data-api/league-list";
    /**
     * Sent as the page form field; refresh resets it to 1 and onLoadMore increments it.
     */
    private int curPage = 1;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.activity_viewpager_dianying, null);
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
        // Load-more is off, so the grid is normally filled only by refreshes of page 1.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(this);
        dataAdapter = new DataDYAdapter(mContext);
        gridView.setAdapter(dataAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DianYingChildActivity.class);
                // Only the league id is passed to the child screen, not the name.
                intent.putExtra("league_id", dataAdapter.curNewsList.get(position).getLeague_id());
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
    /**
     * Created with no arguments, so it is bound to the Looper of the thread that constructs the
     * fragment; the OkHttp callbacks post through it to get off their background thread.
     */
    Handler handler = new Handler();

    private void getNetJson() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        // Form fields: page from curPage, a type of 1 and 20 items per page, e.g. page=1, type=1,
        // num=20.
        FormBody body = new FormBody.Builder()
                .add("page", "" + curPage)
                .add("type", "1")
                .add("num", "20")
                .build();

        Request request = new Request.Builder()
                .url(urlPath)   //请求的url
                .post(body)       //设置请求体
                .build();
        // enqueue runs the request asynchronously, so the callback methods below are not on the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //失败回调
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Non-2xx replies take the failure path, stopping the indicators without
                    // touching the list.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read here on the background thread, and only the resulting string is
                // handed to handler.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result);
                    }
                });
            }
        });

    }


    /**
     * Expects to run on the handler's thread; it stops the indicators, parses result.data and
     * updates the adapter.
     */
    public void dispatch(String result) {
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        Log.d("tag", "测试数据" + JSONObject.toJSONString(result));
        JSONObject jsonObject = JSONObject.parseObject(result);
        String r_data = jsonObject.getString("result");
        JSONObject jsonObject2 = JSONObject.parseObject(r_data);
        // A reply without a parseable result object leaves the grid unchanged.
        if (jsonObject2 == null) {
            return;
        }
        String r_data2 = jsonObject2.getString("data");
        List<YingxiongInfo> currentData = JSONObject.parseArray(r_data2, YingxiongInfo.class);

        // Page 1 replaces the rows, so each refresh shows only the latest list.
        if (curPage == 1) {
            dataAdapter.curNewsList.clear();
        }
        // Null or empty data adds nothing, keeping rows already shown.
        if (currentData != null && currentData.size() > 0) {
            dataAdapter.curNewsList.addAll(currentData);
        }
        // Called even with no new rows, so a list cleared on page 1 is redrawn empty.
        dataAdapter.notifyDataSetChanged();
    }

    class DataDYAdapter extends BaseAdapter {
        /**
         * Public so dispatch fills it and the click listener reads it by position.
         */
        public List<YingxiongInfo> curNewsList = new ArrayList<>();
        private Context mContext;

        public DataDYAdapter(Context mContext) {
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
                // Inflated only when no recycled cell is offered; name and logo are set every
                // time.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangnews_item, null);
            }
            ImageView imageView = convertView.findViewById(com.jwenfeng.library.R.id.image);
            TextView textView = convertView.findViewById(R.id.title_txt);
            YingxiongInfo info = curNewsList.get(position);
            textView.setText(info.getName());
            // The league logo is center-cropped and rounded with a radius of 5, showing the
            // placeholder color until it loads.
            Glide.with(mContext)
                    .load(info.getLogo())
                    .centerCrop()
                    .placeholder(R.color.bg_conetnt)
                    .transform(new GlideRoundTransform(5))
                    .into(imageView);
            return convertView;
        }
    }
}
