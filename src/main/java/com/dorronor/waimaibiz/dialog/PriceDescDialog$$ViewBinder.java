/*
 * Binds PriceDescDialog's vertical container to a field and makes a tap on the close icon call the
 * dialog's no-argument onViewClicked. The close icon is not stored on the dialog, only on the
 * unbinder, which uses it to detach the listener. unbind may run once; a second call throws.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class PriceDescDialog$$ViewBinder<T extends com.dorronor.waimaibiz.dialog.PriceDescDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_container_vertical, "field 'llContainerVertical'");
    target.llContainerVertical = finder.castView(view, R.id.ll_container_vertical, "field 'llContainerVertical'");
    // The description mentions only the method, since this view fills no field.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.dialog.PriceDescDialog> implements Unbinder {
    private T target;

    View ivCloseView;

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
      target.llContainerVertical = null;
      // Nothing on the target refers to the close icon, so clearing its listener is all unbind
      // does for it.
      ivCloseView.setOnClickListener(null);
    }
  }
}
