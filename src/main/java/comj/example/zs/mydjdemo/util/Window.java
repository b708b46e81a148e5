package comj.example.zs.mydjdemo.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 透明状态栏
 */
public class Window {
    /**
     * Call this after setContentView. Before that the content view has no child and getChildAt(0)
     * is null.
     */
    public static void touming(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // the page itself stays below the status bar and the title bar
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
    }
}
