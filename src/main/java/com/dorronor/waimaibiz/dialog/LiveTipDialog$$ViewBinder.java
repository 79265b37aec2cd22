/*
 * Connects LiveTipDialog's message text, its ll_tip_message container and its two buttons to
 * fields, but attaches a click listener only to the positive button, which calls onClick. The
 * unbinder therefore keeps just that one view. unbind may be called once; it detaches that
 * listener and nulls the four fields, and throws if called again.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class LiveTipDialog$$ViewBinder<T extends com.dorronor.waimaibiz.dialog.LiveTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tip_message, "field 'tipMessage'");
    target.tipMessage = finder.castView(view, R.id.tip_message, "field 'tipMessage'");
    view = finder.findRequiredView(source, R.id.ll_tip_message, "field 'tipTipMessage'");
    target.tipTipMessage = finder.castView(view, R.id.ll_tip_message, "field 'tipTipMessage'");
    // Unlike the positive button, the negative one is bound as a field only, so any tap handling
    // for it must be set by the dialog itself.
    view = finder.findRequiredView(source, R.id.tip_negative, "field 'tipNegative'");
    target.tipNegative = finder.castView(view, R.id.tip_negative, "field 'tipNegative'");
    view = finder.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
    target.tipPositive = finder.castView(view, R.id.tip_positive, "field 'tipPositive'");
    unbinder.tipPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.dialog.LiveTipDialog> implements Unbinder {
    private T target;

    View tipPositiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tipMessage = null;
      target.tipTipMessage = null;
      target.tipNegative = null;
      // Only the positive button's listener is detached here, since it is the only one this binder
      // attached.
      tipPositiveView.setOnClickListener(null);
      target.tipPositive = null;
    }
  }
}
