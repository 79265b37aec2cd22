// Stand-in for me.xdj.view.SimpleMultiStateView (the MultiStateView library): the view the
// layouts use; its state views are its children with the ids me.xdj.view.R names.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
