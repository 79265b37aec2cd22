/*
 * Connects the activity's fields and click handling to the views of an inflated layout, and then
 * undoes that connection. bind takes each view by id from source through the Finder, casts it and
 * assigns it to a field on target. For the five clickable ids it also installs a listener that
 * forwards to the single target.onClick. It records those five views in an InnerUnbinder, which it
 * returns. Calling unbind on that object once nulls every field and detaches every listener; a
 * second call throws.
 */
package com.obmetro.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obmetro.waimaibiz.R;

/**
 * Generic over T so the same binder works for subclasses of the activity; the activity's bound
 * fields have default access, so this same-package class assigns them directly.
 */
public class AdvanceOrderDetailActivity$$ViewBinder<T extends com.obmetro.waimaibiz.activity.AdvanceOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Binds in a fixed order, and the returned unbinder undoes exactly these assignments; an
   * exception part way through leaves the fields bound before it already set on target.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, and
    // castView does the same when the view is not the field's type, so a layout missing any id
    // stops binding there.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_today_amount, "field 'tvTodayAmount'");
    target.tvTodayAmount = finder.castView(view, R.id.tv_today_amount, "field 'tvTodayAmount'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_oder_num, "field 'tvOderNum'");
    target.tvOderNum = finder.castView(view, R.id.tv_oder_num, "field 'tvOderNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
    target.tvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
    target.llSendAmount = finder.castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'");
    target.llProductInfo = finder.castView(view, R.id.ll_product_info, "field 'llProductInfo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_send_type, "field 'tvSendType'");
    target.tvSendType = finder.castView(view, R.id.tv_send_type, "field 'tvSendType'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_expected_income, "field 'tvExpectedIncome'");
    target.tvExpectedIncome = finder.castView(view, R.id.tv_expected_income, "field 'tvExpectedIncome'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.lv_log, "field 'lvLog'");
    target.lvLog = finder.castView(view, R.id.lv_log, "field 'lvLog'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // The description names both the field and the click method, so a missing tv_two is reported
    // as needed by either.
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    // Kept on the unbinder instead of being read back from target, because unbind still needs the
    // view to detach the listener while it clears the target fields.
    unbinder.tvTwoView = view;
    // Every listener forwards to the same target.onClick, which switches on the view id;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onClick'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    unbinder.tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_call, "field 'ivCustomerCall'");
    target.ivCustomerCall = finder.castView(view, R.id.iv_customer_call, "field 'ivCustomerCall'");
    view = finder.findRequiredView(source, R.id.iv_receive_address, "field 'ivReceiveAddress'");
    target.ivReceiveAddress = finder.castView(view, R.id.iv_receive_address, "field 'ivReceiveAddress'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvUserStatus = finder.castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
    view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
    target.tvDayNum = finder.castView(view, R.id.tv_day_num, "field 'tvDayNum'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    // The layout id is layout while the field is Toplayout; the description string uses the field
    // name, which is what appears in a binding error.
    view = finder.findRequiredView(source, R.id.layout, "field 'Toplayout'");
    target.Toplayout = finder.castView(view, R.id.layout, "field 'Toplayout'");
    view = finder.findRequiredView(source, R.id.iv_price_desc, "field 'ivPriceDesc' and method 'onClick'");
    target.ivPriceDesc = finder.castView(view, R.id.iv_price_desc, "field 'ivPriceDesc'");
    unbinder.ivPriceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'");
    target.ivDaiShou = finder.castView(view, R.id.iv_huodao, "field 'ivDaiShou'");
    view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendName = finder.castView(view, R.id.tv_send_name, "field 'tvSendName'");
    view = finder.findRequiredView(source, R.id.tv_send_phone, "field 'tvSendPhone'");
    target.tvSendPhone = finder.castView(view, R.id.tv_send_phone, "field 'tvSendPhone'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    // title_back and ll_order_schedule get only a click listener and no field, so the unbinder's
    // saved view is the only reference kept for detaching them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_schedule, "method 'onClick'");
    unbinder.orderScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The caller holds this to release the bindings later.
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override it to return an InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that carry listeners, from bind until unbind.
   */
  protected static class InnerUnbinder<T extends com.obmetro.waimaibiz.activity.AdvanceOrderDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a second call is detected.
     */
    private T target;

    /**
     * Each of these five is assigned in bind before its listener is set, and is read only in
     * unbind.
     */
    View tvTwoView;

    View tvOneView;

    View ivPriceDescView;

    View titleBackView;

    View orderScheduleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only check and the clearing of target cannot be bypassed by an
     * override; subclasses extend the protected unbind(T) instead.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs the clearing before target is nulled because unbind(T) needs the reference; if it
      // throws, target stays set and the call can be repeated.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field on target and removes the five click listeners in the same order as
     * bind; it relies on bind having finished, since the saved views are only set there.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.refreshLayout = null;
      target.tvTodayAmount = null;
      target.llBottom = null;
      target.tvOderNum = null;
      target.tvStatus = null;
      target.llProduct = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.llProductInfo = null;
      target.tvPayType = null;
      target.tvName = null;
      target.tvMobile = null;
      target.tvDistance = null;
      target.tvOrderTime = null;
      target.tvSendTime = null;
      target.tvNote = null;
      target.tvSendType = null;
      target.tvIncome = null;
      target.tvExpectedIncome = null;
      target.tvAddr = null;
      target.lvLog = null;
      target.rightTv = null;
      // Removing the listener drops the anonymous listener's reference to target, so the view no
      // longer reaches the activity through it.
      tvTwoView.setOnClickListener(null);
      target.tvTwo = null;
      tvOneView.setOnClickListener(null);
      target.tvOne = null;
      target.ivCustomerCall = null;
      target.ivReceiveAddress = null;
      target.multiStateView = null;
      target.tvAddress = null;
      target.tvUserStatus = null;
      target.tvDayNum = null;
      target.llDistance = null;
      target.Toplayout = null;
      ivPriceDescView.setOnClickListener(null);
      target.ivPriceDesc = null;
      target.ivDaiShou = null;
      target.tvSendName = null;
      target.tvSendPhone = null;
      target.llYouhui = null;
      titleBackView.setOnClickListener(null);
      orderScheduleView.setOnClickListener(null);
    }
  }
}
