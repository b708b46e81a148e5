/*
 * Robolectric tests that drive MainActivity and the detail activities through their views. They
 * check row texts, colors, started intents and the URLs loaded into WebViews. setUp starts
 * ApiServer and opens the launcher before each test. Some tests point the stubs.data property at a
 * temporary folder of rewritten reply files, and tearDown clears that property. Helpers find a
 * fragment's list, build fresh rows, flatten a row's texts into one string, tap an item and return
 * the intent it started, drag the refresh view, and keep running the main looper while replies
 * come in.
 */
package comj.example.zs.mydjdemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.adapter.DianYing1Adapter;
import comj.example.zs.mydjdemo.adapter.DianYing2Adapter;
import comj.example.zs.mydjdemo.adapter.DianYing3Adapter;
import comj.example.zs.mydjdemo.adapter.DianYing4Adapter;
import comj.example.zs.mydjdemo.newsFragment.news_gaoxiao;
import comj.example.zs.mydjdemo.other.DianYingChildActivity;
import comj.example.zs.mydjdemo.other.NewsDtailActivity;
import comj.example.zs.mydjdemo.other.news_public_item;
import comj.example.zs.mydjdemo.other.news_public_item2;
import comj.example.zs.mydjdemo.viewpager.viewpager_1;
import comj.example.zs.mydjdemo.viewpager.viewpager_2;
import comj.example.zs.mydjdemo.viewpager.viewpager_3;
import comj.example.zs.mydjdemo.viewpager.viewpager_dianying;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiServer;

/** The app's jobs, from its launcher, against the servers' stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The folder is new for each test and is deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;
    private ViewPager viewPager;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        viewPager = activity.findViewById(R.id.viewPager);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a redirected data folder from leaking into later tests.
        System.clearProperty("stubs.data");
    }

    @Test
    public void launcherShowsEveryPage() throws Exception {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        // Each page is selected and the looper idled so its fragment has created its view before
        // the check.
        for (int i = 0; i < adapter.getCount(); i++) {
            viewPager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            assertNotNull(adapter.getItem(i).getView());
        }
        viewPager.setCurrentItem(0, false);
        ViewGroup rows = (ViewGroup) adapter.getItem(0).getView();
        // This only prints the first page's rows. No assertion reads them.
        waitFor(() -> rows.getChildCount() > 0);
        System.out.println("The first page shows:");
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(text(rows.getChildAt(i)));
        }
    }

    @Test
    public void hotNewsShowsBannerAndRowsAndOpensTheirContent() throws Exception {
        RecyclerView news = (RecyclerView) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(0).getView();
        // Waits until the RecyclerView has laid out three children before their texts are
        // compared.
        waitFor(() -> news.getChildCount() == 3);
        assertEquals("世界赛入围赛首日战报 已经为您推荐3条新闻。" + activity.getString(R.string.pmd) + " ", text(news.getChildAt(0)));
        assertEquals("官方公告：赛程调整说明 赛事官方 12-10 18:00 ", text(news.getChildAt(2)));

        // Tapping the second row must start news_public_item. Building that activity from the
        // intent shows which URL its WebView loads, and that URL ends with the row's id, 501.
        news.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://mbeta.zhanqi.tv/h5active/information/index.html/?from=singlemessage#/share/detail/501",
                loadedUrl(Robolectric.buildActivity(news_public_item.class, intent).setup().get()));

        // The third row has no content, so the tap only shows a toast and starts no activity.
        news.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("内容为空 ！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scheduleShowsMatchesWithIdAndOpensTheirPage() throws Exception {
        AdapterView<?> list = showList(news_gaoxiao.class, 2);
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("KPL春季赛 AG vs eStar 游戏: 王者荣耀 时间: 2027-03-01 18:00 未开始 ", text(first));
        assertEquals("LPL夏季赛 EDG vs RNG 游戏: 英雄联盟 时间待定 直播中 ", text(second));
        // The state icon's background is gray for the row not yet started and red for the live
        // one.
        assertEquals(Color.GRAY, ((ColorDrawable) first.findViewById(R.id.game_stateicon).getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) second.findViewById(R.id.game_stateicon).getBackground()).getColor());

        Intent intent = tap(list, 1, news_public_item2.class);
        assertEquals("https://mbeta.zhanqi.tv/h5active/schedule/index.html/?from=singlemessage#/share/detail/102",
                loadedUrl(Robolectric.buildActivity(news_public_item2.class, intent).setup().get()));
    }

    @Test
    public void recommendedOpensArticleDetail() throws Exception {
        AdapterView<?> list = showList(viewpager_1.class, 2);
        assertEquals("转会期盘点：各队阵容变化 ", text(row(list, 1)));
        Intent intent = tap(list, 1, NewsDtailActivity.class);
        // The extras carry the tapped row's id and title.
        assertEquals("202", intent.getStringExtra("id"));
        assertEquals("转会期盘点：各队阵容变化", intent.getStringExtra("title"));
    }

    @Test
    public void articlesStartAtPageZero() throws Exception {
        AdapterView<?> list = showList(viewpager_2.class, 2);
        assertEquals("冠军之路：一支队伍的三年 已读 1520 ", text(row(list, 0)));
        assertEquals("新人选手访谈 已读 86 ", text(row(list, 1)));
    }

    @Test
    public void communityOpensArticleDetailWithItsTitleAndPage() throws Exception {
        AdapterView<?> grid = showList(viewpager_3.class, 2);
        Intent intent = tap(grid, 0, NewsDtailActivity.class);
        assertEquals("401", intent.getStringExtra("id"));
        Activity detail = Robolectric.buildActivity(NewsDtailActivity.class, intent).setup().get();
        assertEquals("本周最佳操作集锦", detail.getTitle().toString());
        // The detail page's title comes from the extra, and its URL ends with the row's id.
        assertTrue(loadedUrl(detail).endsWith("/401"));
    }

    @Test
    public void leaguesOpenTheirDetail() throws Exception {
        AdapterView<?> grid = showList(viewpager_dianying.class, 2);
        assertEquals("2027 LPL春季赛 ", text(row(grid, 1)));
        assertEquals("12", tap(grid, 1, DianYingChildActivity.class).getStringExtra("league_id"));
    }

    @Test
    public void leagueDetailFillsEachPageOnItsLabel() throws Exception {
        // The detail activity is built straight from an intent, with league id 11.
        Intent intent = new Intent(activity, DianYingChildActivity.class).putExtra("league_id", "11");
        DianYingChildActivity detail = Robolectric.buildActivity(DianYingChildActivity.class, intent).setup().get();
        // only this league's matches, from ten days ago on
        AdapterView<?> matches = pageList(detail, DianYing1Adapter.class);
        waitFor(() -> matches.getCount() == 1);
        assertEquals("2030-03-01 18:00 QG 0 : 0 TS ", text(row(matches, 0)));

        AdapterView<?> teams = pageList(detail, DianYing2Adapter.class);
        // The team page stays empty until its label is clicked, and the click loads it and colors
        // the label.
        assertEquals(0, teams.getCount());
        detail.findViewById(R.id.game_index2).performClick();
        waitFor(() -> teams.getCount() == 2);
        TextView label = detail.findViewById(R.id.game_index2);
        assertEquals(Color.parseColor("#26a39a"), label.getCurrentTextColor());
        View team = row(teams, 0);
        // The first team has a coach, so its coach title shows and its grid holds two members. The
        // second team has none, so both coach views are gone.
        assertEquals(View.VISIBLE, team.findViewById(R.id.game_conch_title).getVisibility());
        assertEquals(2, ((GridView) team.findViewById(R.id.game_gridView)).getAdapter().getCount());
        View noCoach = row(teams, 1);
        assertEquals(View.GONE, noCoach.findViewById(R.id.game_conch_head).getVisibility());
        assertEquals(View.GONE, noCoach.findViewById(R.id.game_conch_title).getVisibility());

        detail.findViewById(R.id.game_index3).performClick();
        AdapterView<?> players = pageList(detail, DianYing3Adapter.class);
        waitFor(() -> players.getCount() == 1);
        assertEquals("1 一诺 KDA: 8.5 比赛场次: 12 参团率: 76% ", text(row(players, 0)));

        detail.findViewById(R.id.game_index4).performClick();
        AdapterView<?> heroes = pageList(detail, DianYing4Adapter.class);
        waitFor(() -> heroes.getCount() == 1);
        assertEquals("1 公孙离 出场率: 64% 被禁场数: 9 胜率: 55% ", text(row(heroes, 0)));

        // The left button of the top bar finishes the activity.
        detail.findViewById(R.id.topbar_leftbtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void errorAnswersLeaveEveryPageUpAndEmpty() throws Exception {
        // Every reply file gets the same error body, a JSON object with code 500 and no data.
        for (File data : new File("stubs/data").listFiles()) {
            Files.write(new File(folder.getRoot(), data.getName()).toPath(), "{\"code\":500,\"message\":\"服务器错误\"}".getBytes("UTF-8"));
        }
        // an answer without its data, then a 404 with an empty body
        for (File data : new File[]{folder.getRoot(), new File(folder.getRoot(), "missing")}) {
            // The first pass reads the error files. The second points at a folder that does not
            // exist.
            System.setProperty("stubs.data", data.getPath());
            viewPager = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.viewPager);
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                viewPager.setCurrentItem(i, false);
                shadowOf(getMainLooper()).idle();
            }
            Intent intent = new Intent(activity, DianYingChildActivity.class).putExtra("league_id", "11");
            DianYingChildActivity detail = Robolectric.buildActivity(DianYingChildActivity.class, intent).setup().get();
            for (int label : new int[]{R.id.game_index2, R.id.game_index3, R.id.game_index4}) {
                detail.findViewById(label).performClick();
            }
            // Never done, so this runs the full two seconds and every reply is handled. The pass
            // succeeds if nothing throws and the first page stays empty.
            waitFor(() -> false);
            assertEquals(0, pageList(detail, DianYing1Adapter.class).getCount());
        }
    }

    @Test
    public void pullDownReloadsFirstPageAndPullUpAppendsNext() throws Exception {
        // The real replies are copied first, and then list.json is overwritten with 21 matches
        // named 比赛0 to 比赛20.
        for (File data : new File("stubs/data").listFiles()) {
            Files.copy(data.toPath(), new File(folder.getRoot(), data.getName()).toPath());
        }
        StringBuilder matches = new StringBuilder("[");
        for (int i = 0; i < 21; i++) {
            matches.append(i > 0 ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"比赛").append(i).append("\"}");
        }
        Files.write(new File(folder.getRoot(), "list.json").toPath(), (matches + "]").getBytes("UTF-8"));
        System.setProperty("stubs.data", folder.getRoot().getPath());
        AdapterView<?> list = showList(news_gaoxiao.class, 20);

        // With the last row selected the list can't scroll further down, so dragging 200 pixels
        // upward counts as a pull up and loads the next page.
        list.setSelection(19);
        pull(list, -200);
        waitFor(() -> list.getCount() == 21);
        // The added match has no game field, so its row shows "null".
        assertEquals("比赛20 游戏: null ", text(row(list, 20)));

        // a failed request ends the refresh, so the next pull down reloads the first page
        System.setProperty("stubs.data", new File(folder.getRoot(), "missing").getPath());
        list.setSelection(0);
        // This pull down fails, so the count stays at 21.
        pull(list, 200);
        waitFor(() -> false);
        assertEquals(21, list.getCount());
        System.setProperty("stubs.data", folder.getRoot().getPath());
        // Now the reload succeeds and replaces the rows with the first page only, 20 rows.
        pull(list, 200);
        waitFor(() -> list.getCount() == 20);
        assertEquals(20, list.getCount());
    }

    /** Shows the launcher's page of that fragment and waits until its list holds rows items. */
    private AdapterView<?> showList(Class<? extends Fragment> page, int rows) throws InterruptedException {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        int i = 0;
        // Walks the pages until one is an instance of the wanted fragment class.
        while (!page.isInstance(adapter.getItem(i))) {
            i++;
        }
        viewPager.setCurrentItem(i, false);
        shadowOf(getMainLooper()).idle();
        // The list is the first child of the fragment's root view.
        AdapterView<?> list = (AdapterView<?>) ((ViewGroup) adapter.getItem(i).getView()).getChildAt(0);
        waitFor(() -> list.getCount() == rows);
        // waitFor gives up silently after its time, so the count is asserted again here.
        assertEquals(rows, list.getCount());
        return list;
    }

    private static AdapterView<?> pageList(DianYingChildActivity detail, Class<?> adapterClass) {
        // Only pages the ViewPager has instantiated are its children. If no page uses that
        // adapter, the AssertionError names the adapter class.
        for (int i = 0; i < detail.viewPager.getChildCount(); i++) {
            AdapterView<?> list = (AdapterView<?>) detail.viewPager.getChildAt(i);
            if (adapterClass.isInstance(list.getAdapter())) {
                return list;
            }
        }
        throw new AssertionError(adapterClass);
    }

    private static View row(AdapterView<?> list, int position) {
        // Passing no recycled view makes the adapter build a new row, which can be read without
        // layout.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of a view and its children, each that is not empty followed by a space. */
    private static String text(View view) {
        // An empty text adds nothing, so TextViews with "A", "" and "B" give "A B ".
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + " " : "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private Intent tap(AdapterView<?> list, int position, Class<?> next) {
        // Fires the list's item click listener with no view and id 0.
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails unless the started activity is the expected class.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String loadedUrl(Activity activity) {
        // Expects the activity's content to hold a WebView as its first child.
        return shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    /** Drags a finger over the list's refresh view by dy pixels: down pulls, up pushes. */
    private static void pull(View list, float dy) {
        // Lets the looper run 50 ms first, so the drag starts from a settled state.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        View refreshView = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        // The drag starts halfway down the refresh view and moves dy pixels from there.
        float y = refreshView.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is at y, then MOVE and UP at y plus dy. So -200 is a push up and 200 is a pull
            // down.
            refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? y : y + dy, 0));
        }
    }

    /** Runs the main looper while the app's requests are answered, until done or about two seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus 20 ms of looper time. The sleep lets replies
        // handled off the main thread arrive.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
