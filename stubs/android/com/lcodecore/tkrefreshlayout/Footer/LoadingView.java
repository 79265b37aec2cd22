// Stand-in for com.lcodecore.tkrefreshlayout.Footer.LoadingView (the TwinklingRefreshLayout
// library): the spinner shown as the load-more footer.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
