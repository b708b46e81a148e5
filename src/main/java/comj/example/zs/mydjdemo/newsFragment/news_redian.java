/*
 * Shows hot news in a RecyclerView driven by RecliViewAdapter. onCreateView builds the adapter
 * over four lists held by the fragment and starts one request, with the fragment itself as the
 * callback. onSuccess reads data.list into maps, clears and refills those same list objects, and
 * notifies the adapter. All maps go to listmap, while only the first three feed the banner's
 * image, title and content lists. The error, cancel and finish callbacks do nothing, so a failed
 * request leaves the lists as they were.
 */
package comj.example.zs.mydjdemo.newsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.RecliViewAdapter;
import comj.example.zs.mydjdemo.util.OkhttpUntils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 热点：轮播图和新闻列表
 */
public class news_redian extends Fragment implements Callback.CommonCallback<String> {
    private final String urlPath = "https://apis.zhanqi.com/esports/v1/information/hot/4/0/0/20.json";
    private List<String> listbannerimg = new ArrayList<>();
    private List<String> listbannertitle = new ArrayList<>();
    private List<String> listbannercont = new ArrayList<>();
    private List<Map<String, String>> listmap = new ArrayList<>();
    private RecliViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecliViewAdapter(listbannerimg, listbannertitle, listbannercont, listmap, getActivity(), R.string.pmd);
        recyclerView.setAdapter(adapter);
        // A new request starts each time the view is created, and its reply arrives in onSuccess
        // below.
        OkhttpUntils.getValue(urlPath, this);
        return recyclerView;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // A reply without data returns before anything is cleared, so rows already shown stay.
        if (data == null) {
            return;
        }
        String listString = data.getString("list");
        // The TypeReference keeps the generic element type, so each row is parsed as a
        // string-to-string map.
        List<Map<String, String>> currentData = JSONObject.parseObject(listString, new TypeReference<List<Map<String, String>>>() {
        });
        // Clearing first keeps a second successful reply from doubling the rows.
        listmap.clear();
        listbannerimg.clear();
        listbannertitle.clear();
        listbannercont.clear();
        listmap.addAll(currentData);
        // With two rows only two banner entries are made, and with twenty rows only rows 0 to 2
        // are used.
        for (int i = 0; i < currentData.size() && i < 3; i++) {//前三条做轮播图
            listbannerimg.add(currentData.get(i).get("pic"));
            listbannertitle.add(currentData.get(i).get("title"));
            listbannercont.add(currentData.get(i).get("content"));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
