/*
 * Stand-in for XRefreshView (com.andview:xrefreshview), a library that no registry here serves:
 * only the members the app calls. It wraps one list; a pull down at the top of the list asks the
 * listener to refresh, a pull up at its end asks it to load more while pull-load is enabled.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {
    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return pullDirection(ev) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int direction = pullDirection(ev);
            if (direction > 0 && !refreshing) {
                refreshing = true;
                listener.onRefresh(true);
            } else if (direction < 0 && pullLoadEnable && !loadingMore) {
                loadingMore = true;
                listener.onLoadMore(false);
            }
        }
        return true;
    }

    /** 1: pulled down at the top of the list, -1: pulled up at its end, 0: neither. */
    private int pullDirection(MotionEvent ev) {
        View list = getChildAt(0);
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !list.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && !list.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
