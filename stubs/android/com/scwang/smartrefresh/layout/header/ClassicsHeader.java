// Stands in for com.scwang.smartrefresh.layout.header.ClassicsHeader of SmartRefreshLayout 1.x
// (pull-to-refresh library): the header line above the content that tells the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /** Shows the state: pulled far enough to refresh or not, or refreshing. */
    public void onState(boolean released, boolean refreshing) {
        setText(refreshing ? "正在刷新..." : released ? "释放立即刷新" : "下拉可以刷新");
    }
}
