/*
 * Connects a BusinessHoursSettingActivity to its layout for ButterKnife. bind looks up six
 * required views and stores them in the activity's fields. It then finds five clickable rows and
 * sends each click to the activity's single onViewClicked handler. The returned InnerUnbinder
 * keeps those five views so that unbind can later null the activity fields and detach the
 * listeners, and unbind may run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obmetro.waimaibiz.R;

public class BusinessHoursSettingActivity$$ViewBinder<T extends BusinessHoursSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found. createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    BusinessHoursSettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not present in source, and the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_time_set, "field 'tvTimeSet'");
    target.tvTimeSet = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_time_set, "field 'tvTimeSet'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_book, "field 'tvBook'");
    target.tvBook = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_book, "field 'tvBook'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    // The views found from here on are not stored in the activity. They are kept on the unbinder
    // so their listeners can be cleared in unbind.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    unbinder.titleBackView = view;
    // Each listener passes the clicked view through, so onViewClicked tells the five rows apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_time_set, "method 'onViewClicked'");
    unbinder.llTimeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_delivery_time, "method 'onViewClicked'");
    unbinder.llDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_order_time, "method 'onViewClicked'");
    unbinder.llOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_book, "method 'onViewClicked'");
    unbinder.llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that received click listeners, and holds them only until
   * unbind releases them.
   */
  protected static class InnerUnbinder<T extends BusinessHoursSettingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llTimeSetView;

    View llDeliveryTimeView;

    View llOrderTimeView;

    View llBookView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second unbind call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the protected unbind has run, so the guard above catches
      // any repeat call.
      target = null;
    }

    /**
     * A subclass can override this hook. It relies on bind having set all five view fields, and it
     * nulls the six activity fields before detaching the click listeners.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvTimeSet = null;
      target.tvDeliveryTime = null;
      target.tvOrderTime = null;
      target.tvBook = null;
      target.multiStateView = null;

      titleBackView.setOnClickListener(null);
      llTimeSetView.setOnClickListener(null);
      llDeliveryTimeView.setOnClickListener(null);
      llOrderTimeView.setOnClickListener(null);
      llBookView.setOnClickListener(null);
    }
  }
}
