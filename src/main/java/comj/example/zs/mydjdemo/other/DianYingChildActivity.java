/*
 * Shows one league's detail screen as a ViewPager driven by four tab labels (match list, teams,
 * player board, hero board), styling the labels to match the selected page. The league_id from the
 * launching intent goes into every request. The match list is requested at startup for a date ten
 * days back; the other three pages load lazily the first time each is selected, guarded by loading
 * flags. Each request runs on OkHttp's worker threads and posts its outcome through handler to the
 * main thread. There homePagerAdapter receives either the JSON with its page index or, on failure,
 * only the index.
 */
package comj.example.zs.mydjdemo.other;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.util.Window;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 赛事详情
 */

public class DianYingChildActivity extends FragmentActivity implements View.OnClickListener {


    public ViewPager viewPager;
    public HomePagerAdapter homePagerAdapter;

    /**
     * Each flag is set before the first request for page index 1, 2 or 3. The page-selected
     * listener therefore requests each of those pages at most once, even if that request fails.
     */
    private boolean loading2Flag = false;
    private boolean loading3Flag = false;
    private boolean loading4Flag = false;
    /**
     * Counts getListData1 calls since the last reset; only a call with reRefreshFlag true resets
     * it.
     */
    int count1Flag = 0;
    /**
     * Created along with the activity on the main thread. Runnables posted from OkHttp callbacks
     * therefore run there and may touch the adapter and views.
     */
    Handler handler = new Handler();
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private String league_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianyingchild);
        Window.touming(this);
        initData();
    }

    private void initData() {
        league_id = getIntent().getStringExtra("league_id");
        tv_1 = this.findViewById(R.id.game_index1);
        tv_2 = this.findViewById(R.id.game_index2);
        tv_3 = this.findViewById(R.id.game_index3);
        tv_4 = this.findViewById(R.id.game_index4);
        tv_1.setOnClickListener(this);//添加点击事件
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);

        viewPager = this.findViewById(R.id.viewPager);
        homePagerAdapter = new HomePagerAdapter(this);
        // Keeps up to four pages on each side of the current one alive. Pages already loaded are
        // not destroyed and rebuilt while swiping among the tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(homePagerAdapter);


        // The first label is styled as selected by hand, since ViewPager does not call
        // onPageSelected for the initial page.
        tv_1.setTextColor(Color.parseColor("#008c8c"));
        tv_1.setTextSize(17f);//设置字体大小
        this.findViewById(R.id.topbar_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.findViewById(R.id.topbar_leftbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //滑动控件，切换时改变标签样式
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected index decides which label gets the highlight color and size 20,
                // while the others get black and 16. item also calls setCurrentItem with that same
                // index, which ViewPager treats as no change.
                switch (i) {//切换，滑动改变颜色
                    case 0:
                        item(0, "#26a39a", "#000000", "#000000", "#000000", "#000000");
                        size("20", "16", "16", "16", "16");
                        break;
                    case 1:
                        item(1, "#000000", "#26a39a", "#000000", "#000000", "#000000");
                        size("16", "20", "16", "16", "16");
                        break;
                    case 2:
                        item(2, "#000000", "#000000", "#26a39a", "#000000", "#000000");
                        size("16", "16", "20", "16", "16");
                        break;
                    case 3:
                        item(3, "#000000", "#000000", "#000000", "#26a39a", "#000000");
                        size("16", "16", "16", "20", "16");
                        break;
                    case 4:
                        item(4, "#000000", "#000000", "#000000", "#000000", "#26a39a");
                        size("16", "16", "16", "16", "20");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //viewPager的切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs alongside the styling listener above, because setOnPageChangeListener and
                // addOnPageChangeListener register separately. Index 0 is absent because its list
                // is requested in initData.
                switch (i) {
                    case 1:
                        //数据只加载一次
                        if (!loading2Flag) {
                            loading2Flag = true;
                            getListData2();
                        }
                        break;
                    case 2:
                        if (!loading3Flag) {
                            loading3Flag = true;
                            getListData3();
                        }
                        break;
                    case 3:
                        if (!loading4Flag) {
                            loading4Flag = true;
                            getListData4();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });


        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Subtracting 10 from the day of month can go below 1, and Calendar's lenient default
        // rolls that into the previous month. With a 30-day previous month, a day of 3 becomes the
        // 23rd of that month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 10);//当前日期向前十天
        String dateNow = sim.format(calendar.getTime());
        // Passing true resets the counter, so this first request is always sent.
        getListData1(dateNow, true);
    }

    /// 获取比赛列表
    public void getListData1(final String dateNow, final boolean reRefreshFlag) {

        if (reRefreshFlag) {
            count1Flag = 0;
        }
        // The post-increment compares the old value. After a reset, the calls seeing 0 through 5
        // proceed, and the seventh returns without a request.
        if (count1Flag++ > 5) {// 限制重复请求的次数
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody body = new FormBody.Builder()
                .add("type", "1")
                .add("time", dateNow)
                .add("stage", "")
                .add("league_id", league_id)
                .add("flag", "0")
                .build();
        final Request request = new Request.Builder()
                .url("http://api.saishikong.com/data/match-api/get-match-list")
                .post(body)
                .build();
        // enqueue runs the call off the main thread and delivers both callbacks on an OkHttp
        // worker thread. That is why every UI update below is posted through handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateListUI(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx status is routed into onFailure, so the page gets the same
                    // index-only update as a network error.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read into a string on the worker thread, and only the finished
                // string is posted. string() consumes the body, so it can be read only once.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Page 0 forwards reRefreshFlag to the adapter; pages 1 to 3 always pass
                        // false.
                        homePagerAdapter.updateJsonDataBack(result, 0, reRefreshFlag);
                    }
                });
            }

        });

    }

    /// 获取参赛队伍
    public void getListData2() {
        // Follows the same pattern as getListData1, but without a date or retry counter. The form
        // carries only type and league_id, results go to page index 1, and a new OkHttpClient is
        // built for the call.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody body = new FormBody.Builder()
                .add("type", "1")
                .add("league_id", league_id)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.saishikong.com/data/data-api/publish-team")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateListUI(1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateJsonDataBack(result, 1, false);
                    }
                });
            }
        });

    }

    /// 获取选手榜
    public void getListData3() {
        // Identical to getListData2 except for the endpoint and page index 2.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody body = new FormBody.Builder()
                .add("type", "1")
                .add("league_id", league_id)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.saishikong.com/data/data-api/league-player-board")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateListUI(2);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateJsonDataBack(result, 2, false);
                    }
                });
            }
        });

    }

    /// 获取英雄榜
    public void getListData4() {
        // Identical again, with its own endpoint and results routed to page index 3.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody body = new FormBody.Builder()
                .add("type", "1")
                .add("league_id", league_id)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.saishikong.com/data/data-api/league-hero-board")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateListUI(3);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        homePagerAdapter.updateJsonDataBack(result, 3, false);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tapping the label of the page already shown does nothing. Otherwise the smooth scroll
        // fires onPageSelected in both listeners, which restyles the labels and starts any
        // first-time load.
        int currentItem = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.game_index1:
                if (currentItem == 0) {
                    break;
                } else {
                    viewPager.setCurrentItem(0, true);//切换viewpager的值，传0
                }
                break;
            case R.id.game_index2:
                if (currentItem == 1) {
                    break;
                } else {
                    viewPager.setCurrentItem(1, true);
                }
                break;
            case R.id.game_index3:
                if (currentItem == 2) {
                    break;
                } else {
                    viewPager.setCurrentItem(2, true);
                }
                break;
            case R.id.game_index4:
                if (currentItem == 3) {
                    break;
                } else {
                    viewPager.setCurrentItem(3, true);
                }
                break;
        }

    }

    /**
     * Sizes arrive as strings, are parsed with Float.parseFloat, and are applied in sp, the unit
     * setTextSize(float) uses.
     */
    private void size(String size, String size2, String size3, String size4, String size5) {//调整字体大小
        tv_1.setTextSize(Float.parseFloat(size));
        tv_2.setTextSize(Float.parseFloat(size2));
        tv_3.setTextSize(Float.parseFloat(size3));
        tv_4.setTextSize(Float.parseFloat(size4));
    }

    /**
     * Each color must be a form Color.parseColor accepts, such as "#26a39a", or that call throws
     * IllegalArgumentException.
     */
    private void item(int index, String color1, String color2, String color3, String color4, String color5) {
        viewPager.setCurrentItem(index);//viewPager翻转第index页
        tv_1.setTextColor(Color.parseColor(color1));//设置字体的颜色
        tv_2.setTextColor(Color.parseColor(color2));
        tv_3.setTextColor(Color.parseColor(color3));
        tv_4.setTextColor(Color.parseColor(color4));
    }
}
