// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (the TwinklingRefreshLayout
// library): only the members the app calls, and the pull: pulling the content down from its top
// runs the listener's onRefresh (the header shows while a refresh runs), pulling it up from its end
// runs onLoadMore (the footer shows while it runs).
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class TwinklingRefreshLayout extends LinearLayout {

    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) removeView(bottomView);
        bottomView = bottom;
        bottom.setVisibility(GONE);
        addView(bottom);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Shows the header and runs the listener's onRefresh. */
    public void startRefresh() {
        if (headerView != null) headerView.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        if (headerView != null) headerView.setVisibility(GONE);
    }

    /**
     * The pull-up at the end of the list: shows the footer and runs the listener's onLoadMore,
     * unless loading more is off.
     */
    private void startLoadMore() {
        if (!enableLoadmore) return;
        if (bottomView != null) bottomView.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishLoadmore() {
        if (bottomView != null) bottomView.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView && getChildAt(i) != bottomView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int threshold() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Takes over a drag down with the content at its top, or up with it at its end (loading more
     * on), once past the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        View content = content();
        float dy = ev.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && (dy > slop && !content.canScrollVertically(-1)
                || dy < -slop && enableLoadmore && !content.canScrollVertically(1));
    }

    /** Released far enough, a pull down refreshes and a pull up loads more. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (ev.getY() - downY > threshold()) {
                    startRefresh();
                } else if (downY - ev.getY() > threshold()) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }
}
