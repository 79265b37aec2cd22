/*
 * Binds each of the 31 view fields of OrderBackAdapter.ViewHolderSecond to its view inside a row,
 * and later clears them. bind looks up every id under source, casts the view to the field's type
 * and assigns it, then returns an InnerUnbinder holding the same holder. Calling that unbinder's
 * unbind once nulls the same 31 fields. The holder's itemView field is not touched here: the
 * holder's constructor sets it, and it is neither bound nor cleared by this class. Any field added
 * to the holder needs both an assignment in bind and a clearing line in unbind.
 */
package com.obmetro.waimaibiz.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obmetro.waimaibiz.R;

/**
 * Sits in the holder's package so it can assign the holder's package-private fields; T may be
 * ViewHolderSecond or a subclass.
 */
public class OrderBackAdapter$ViewHolderSecond$$ViewBinder<T extends OrderBackAdapter.ViewHolderSecond> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups; if any lookup below throws, this unbinder is never returned and
    // the holder keeps only the fields assigned so far.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws when its id is not found under source, and each castView throws
    // when the view's class does not fit the field. The quoted field name appears in that error,
    // so every id here must be present in the layout the holder's row is inflated from.
    view = finder.findRequiredView(source, R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'");
    target.rlOrderHeaderTuikuan = finder.castView(view, R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'");
    target.tvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'tvRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_text, "field 'tvRefundText'");
    target.tvRefundText = finder.castView(view, R.id.tv_refund_text, "field 'tvRefundText'");
    view = finder.findRequiredView(source, R.id.ll_order_title, "field 'llOrderTitle'");
    target.llOrderTitle = finder.castView(view, R.id.ll_order_title, "field 'llOrderTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_day_num, "field 'tvOrderDayNum'");
    target.tvOrderDayNum = finder.castView(view, R.id.tv_order_day_num, "field 'tvOrderDayNum'");
    view = finder.findRequiredView(source, R.id.tv_order_type_tag, "field 'tvOrderTypeTag'");
    target.tvOrderTypeTag = finder.castView(view, R.id.tv_order_type_tag, "field 'tvOrderTypeTag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // Ids such as tv_order_status_label, tv_distance, tv_pay_type and tv_order_num are also bound
    // by the other holder's binder; each search runs only under this row's own source, so the two
    // row layouts can reuse the same ids.
    view = finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvOrderStatusLabel = finder.castView(view, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    view = finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rlOrderAddressInfo'");
    target.rlOrderAddressInfo = finder.castView(view, R.id.rl_order_address_info, "field 'rlOrderAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    // The id tv_delivery_time feeds the field spelled tvDeliveryTiem, and later tv_delivery_amount
    // feeds tvDelivery_amount; renaming such a field means editing its assignment here and its
    // clearing line below.
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
    target.tvDeliveryTiem = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
    view = finder.findRequiredView(source, R.id.ll_order_product_info, "field 'llOrderProductInfo'");
    target.llOrderProductInfo = finder.castView(view, R.id.ll_order_product_info, "field 'llOrderProductInfo'");
    view = finder.findRequiredView(source, R.id.ll_expand_btn, "field 'llExpandBtn'");
    target.llExpandBtn = finder.castView(view, R.id.ll_expand_btn, "field 'llExpandBtn'");
    view = finder.findRequiredView(source, R.id.tv_expand_or_close, "field 'tvExpandOrClose'");
    target.tvExpandOrClose = finder.castView(view, R.id.tv_expand_or_close, "field 'tvExpandOrClose'");
    view = finder.findRequiredView(source, R.id.iv_expand_or_close, "field 'ivExpandOrClose'");
    target.ivExpandOrClose = finder.castView(view, R.id.iv_expand_or_close, "field 'ivExpandOrClose'");
    view = finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'");
    target.llProductContainer = finder.castView(view, R.id.ll_product_container, "field 'llProductContainer'");
    view = finder.findRequiredView(source, R.id.ll_price_info, "field 'llPriceInfo'");
    target.llPriceInfo = finder.castView(view, R.id.ll_price_info, "field 'llPriceInfo'");
    view = finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDelivery_amount'");
    target.tvDelivery_amount = finder.castView(view, R.id.tv_delivery_amount, "field 'tvDelivery_amount'");
    view = finder.findRequiredView(source, R.id.tv_tip_amount, "field 'tvTipAmount'");
    target.tvTipAmount = finder.castView(view, R.id.tv_tip_amount, "field 'tvTipAmount'");
    view = finder.findRequiredView(source, R.id.rl_order_info, "field 'rlOrderInfo'");
    target.rlOrderInfo = finder.castView(view, R.id.rl_order_info, "field 'rlOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_place_order_time, "field 'tvPlaceOrderTime'");
    target.tvPlaceOrderTime = finder.castView(view, R.id.tv_place_order_time, "field 'tvPlaceOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone'");
    target.ivCallPhone = finder.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'");
    view = finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'");
    target.flOperation = finder.castView(view, R.id.fl_operation, "field 'flOperation'");
    view = finder.findRequiredView(source, R.id.ll_operation_container, "field 'llOperationContainer'");
    target.llOperationContainer = finder.castView(view, R.id.ll_operation_container, "field 'llOperationContainer'");
    view = finder.findRequiredView(source, R.id.ll_true_pay, "field 'llTruePay'");
    target.llTruePay = finder.castView(view, R.id.ll_true_pay, "field 'llTruePay'");
    view = finder.findRequiredView(source, R.id.tv_true_pay, "field 'tvTruePay'");
    target.tvTruePay = finder.castView(view, R.id.tv_true_pay, "field 'tvTruePay'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    // Returned only after all 31 lookups have succeeded; the caller uses it to release the
    // references.
    return unbinder;
  }

  /**
   * Overridable hook: a subclass of this binder can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbind runs; afterwards target is null and the unbinder is spent.
   */
  protected static class InnerUnbinder<T extends OrderBackAdapter.ViewHolderSecond> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws IllegalStateException rather than
      // silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the holder here lets it be collected even if the caller keeps this unbinder.
      target = null;
    }

    /**
     * Nulls the holder's fields in the same order bind assigned them; the views stay attached to
     * their row.
     */
    protected void unbind(T target) {
      target.rlOrderHeaderTuikuan = null;
      target.tvRefundTime = null;
      target.tvRefundText = null;
      target.llOrderTitle = null;
      target.tvOrderDayNum = null;
      target.tvOrderTypeTag = null;
      target.tvName = null;
      target.tvOrderStatusLabel = null;
      target.rlOrderAddressInfo = null;
      target.tvDistance = null;
      target.tvReceiveAddress = null;
      target.tvPayType = null;
      target.tvDeliveryTiem = null;
      target.llOrderProductInfo = null;
      target.llExpandBtn = null;
      target.tvExpandOrClose = null;
      target.ivExpandOrClose = null;
      target.llProductContainer = null;
      target.llPriceInfo = null;
      target.tvDelivery_amount = null;
      target.tvTipAmount = null;
      target.rlOrderInfo = null;
      target.tvOrderNum = null;
      target.tvPlaceOrderTime = null;
      target.tvMark = null;
      target.ivCallPhone = null;
      target.flOperation = null;
      target.llOperationContainer = null;
      target.llTruePay = null;
      target.tvTruePay = null;
      target.ivLocation = null;
    }
  }
}
