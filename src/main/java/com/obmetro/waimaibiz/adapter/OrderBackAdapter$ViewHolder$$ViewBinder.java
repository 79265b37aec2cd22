/*
 * Binds each of the 33 view fields of OrderBackAdapter.ViewHolder to its view inside a row, and
 * later clears them. bind looks up every id under the given source with Finder.findRequiredView,
 * casts the view to the field's type with castView and assigns it to the holder. It then returns
 * an InnerUnbinder that holds the same holder. That unbinder's unbind sets the same 33 fields back
 * to null and drops its reference, so it can run only once per bind. The ids assigned in bind and
 * the fields cleared in InnerUnbinder.unbind are matching lists, so a field added to one must be
 * added to the other.
 */
package com.obmetro.waimaibiz.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obmetro.waimaibiz.R;

/**
 * Lives in the holder's own package, which is what lets it write the holder's package-private
 * fields directly; T is the holder class or a subclass of it.
 */
public class OrderBackAdapter$ViewHolder$$ViewBinder<T extends OrderBackAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is only handed back once every view has been
    // found; if one lookup throws, the half-filled holder keeps whatever was assigned up to that
    // point.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent under source, and castView throws when the
    // view is not of the field's declared type; the quoted text names the field in that error. So
    // every id listed here must exist in the row layout this holder is built from.
    view = finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    target.tvLabelNewUser = finder.castView(view, R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
    target.tvReceive = finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
    target.tvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
    target.llSendAmount = finder.castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'");
    target.ivAddress = finder.castView(view, R.id.iv_address, "field 'ivAddress'");
    view = finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'");
    target.llExtend = finder.castView(view, R.id.ll_extend, "field 'llExtend'");
    view = finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'");
    target.llProductInfo = finder.castView(view, R.id.ll_product_info, "field 'llProductInfo'");
    view = finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'");
    target.iv_extend = finder.castView(view, R.id.iv_extend, "field 'iv_extend'");
    view = finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'");
    target.tvExtendStatus = finder.castView(view, R.id.tv_extend_status, "field 'tvExtendStatus'");
    view = finder.findRequiredView(source, R.id.tv_back_time, "field 'tvBackTime'");
    target.tvBackTime = finder.castView(view, R.id.tv_back_time, "field 'tvBackTime'");
    view = finder.findRequiredView(source, R.id.tv_back_reason, "field 'tvBackReason'");
    target.tvBackReason = finder.castView(view, R.id.tv_back_reason, "field 'tvBackReason'");
    view = finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvOrderStatusLabel = finder.castView(view, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvUserStatus = finder.castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
    target.tvDayNum = finder.castView(view, R.id.tv_day_num, "field 'tvDayNum'");
    // The id iv_huodao feeds the field ivDaiShou; because the two names differ, renaming either
    // one means editing this pair of lines and the matching clearing line in unbind.
    view = finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'");
    target.ivDaiShou = finder.castView(view, R.id.iv_huodao, "field 'ivDaiShou'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'");
    target.tvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'tvOrderTimes'");
    // The caller keeps this unbinder to release the holder's view references later.
    return unbinder;
  }

  /**
   * A subclass of this binder can override this hook to return an InnerUnbinder subclass, whose
   * unbind(T) can clear additional fields after calling super.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind is called; after that target is null and any further
   * unbind throws.
   */
  protected static class InnerUnbinder<T extends OrderBackAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so calling unbind twice on one unbinder
      // throws IllegalStateException instead of clearing the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected even while the unbinder is still
      // referenced, and marks this unbinder as used.
      target = null;
    }

    /**
     * Only nulls the holder's fields; the views themselves stay in their layout. The order mirrors
     * the assignments in bind one for one, which makes a missing line easy to spot.
     */
    protected void unbind(T target) {
      target.tvLabelNewUser = null;
      target.tvContact = null;
      target.tvMobile = null;
      target.tvAddr = null;
      target.tvDistance = null;
      target.tvSendTime = null;
      target.llProduct = null;
      target.tvCancel = null;
      target.tvReceive = null;
      target.tvIncome = null;
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvNote = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.ivCall = null;
      target.ivAddress = null;
      target.llExtend = null;
      target.llProductInfo = null;
      target.iv_extend = null;
      target.tvExtendStatus = null;
      target.tvBackTime = null;
      target.tvBackReason = null;
      target.tvOrderStatusLabel = null;
      target.tvPayType = null;
      target.tvUserStatus = null;
      target.tvAddress = null;
      target.llDistance = null;
      target.tvDayNum = null;
      target.ivDaiShou = null;
      target.tvOrderTimes = null;
    }
  }
}
