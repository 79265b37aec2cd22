// Stand-in for me.xdj.view.MultiStateView (the MultiStateView library): only the members the app
// calls. The state views are the children with the ids me.xdj.view.R names.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one of its state children: 10001 content, 10002 loading, 10003 empty, 10004 fail. The
 * content is the child with id content, or else every child that is not a state view.
 */
public class MultiStateView extends FrameLayout {

    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_EMPTY = 10003;
    public static final int STATE_FAIL = 10004;

    /** Called with a state's view the first time that state shows. */
    public interface OnInflateListener {
        void onInflate(int state, View view);
    }

    private int viewState = STATE_CONTENT;
    private OnInflateListener onInflateListener;
    private final Set<Integer> shown = new HashSet<>();

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(viewState);
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(stateOf(child) == state ? VISIBLE : GONE);
        }
        View view = findStateView(state);
        if (view != null && onInflateListener != null && shown.add(state)) {
            onInflateListener.onInflate(state, view);
        }
    }

    private int stateOf(View child) {
        int id = child.getId();
        if (id == R.id.loading) return STATE_LOADING;
        if (id == R.id.empty) return STATE_EMPTY;
        if (id == R.id.fail) return STATE_FAIL;
        return STATE_CONTENT;
    }

    private View findStateView(int state) {
        if (state == STATE_CONTENT && findViewById(R.id.content) != null) {
            return findViewById(R.id.content);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (stateOf(getChildAt(i)) == state) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
