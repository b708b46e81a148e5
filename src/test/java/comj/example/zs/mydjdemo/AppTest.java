package comj.example.zs.mydjdemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qiamid.dianjing.xiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherShowsEveryPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            viewPager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            assertNotNull(adapter.getItem(i).getView());
        }
    }
}
