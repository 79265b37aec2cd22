// Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (the TwinklingRefreshLayout
// library): the callbacks the app overrides.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
