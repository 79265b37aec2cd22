/*
 * Connects OrderAdapter.ViewHolder to its row layout through ButterKnife's Finder. bind looks up
 * each required view by resource id in source, casts it to the field's type and stores it on the
 * holder. It then hands back an InnerUnbinder that holds the same target. Calling unbind on that
 * object sets the same 33 view fields back to null, in the order bind filled them, and drops its
 * reference to the holder. bind must run before any field is read, and each unbinder may be
 * unbound once.
 */
package com.obmetro.waimaibiz.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obmetro.waimaibiz.R;

/**
 * The type parameter lets the same binder fill OrderAdapter.ViewHolder or any subclass of it,
 * since every assignment goes through T's inherited fields.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, through the overridable createUnbinder, but is
        // only returned once every field is set. If a lookup throws midway, the fields already
        // assigned stay set and the caller gets no unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair looks up one id and casts it. The quoted description names the field in the
        // error the finder raises when the id is missing from source or the view cannot be cast,
        // so a layout without tv_label_newuser fails here rather than later in getView.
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
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
        target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        target.tvOrderStatusLabel = finder.castView(view, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
        target.tvUserStatus = finder.castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
        view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
        target.tvDayNum = finder.castView(view, R.id.tv_day_num, "field 'tvDayNum'");
        view = finder.findRequiredView(source, R.id.ll_allStatus, "field 'll_AllStatus'");
        target.ll_AllStatus = finder.castView(view, R.id.ll_allStatus, "field 'll_AllStatus'");
        // The id iv_huodao fills the field ivDaiShou; because the two names differ, renaming
        // either must keep this pair and the matching line in unbind together.
        view = finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'");
        target.ivDaiShou = finder.castView(view, R.id.iv_huodao, "field 'ivDaiShou'");
        view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'");
        target.tvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'tvOrderTimes'");
        view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
        target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
        // Reached only after all 33 lookups succeed, so the returned unbinder refers to a fully
        // bound holder.
        return unbinder;
    }

    /**
     * Protected hook so a subclass of this binder can return its own InnerUnbinder subclass, for
     * instance one whose unbind(T) clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound holder until unbind is called; T is the same holder type the outer binder
     * fills.
     */
    protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
        /**
         * Non-null from construction until the first unbind; null afterwards marks the bindings as
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check stays in place for subclasses; they change what is cleared
         * through unbind(T) instead.
         */
        public final void unbind() {
            // A second call finds target null and throws IllegalStateException instead of clearing
            // twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before target is dropped, because unbind(T) needs the reference
            // to reach them.
            unbind(target);
            target = null;
        }

        /**
         * Sets every view field that bind assigned back to null; a subclass overriding this should
         * call super so these 33 fields are still cleared.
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
            target.tvPayType = null;
            target.llDistance = null;
            target.tvAddress = null;
            target.tvOrderStatusLabel = null;
            target.tvUserStatus = null;
            target.tvDayNum = null;
            target.ll_AllStatus = null;
            target.ivDaiShou = null;
            target.tvOrderTimes = null;
            target.llYouhui = null;
        }
    }
}
