// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (the TwinklingRefreshLayout
// library): only the members the app calls. The header shows while a refresh runs.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TwinklingRefreshLayout extends LinearLayout {

    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;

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
    public void startLoadMore() {
        if (!enableLoadmore) return;
        if (bottomView != null) bottomView.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishLoadmore() {
        if (bottomView != null) bottomView.setVisibility(GONE);
    }
}
