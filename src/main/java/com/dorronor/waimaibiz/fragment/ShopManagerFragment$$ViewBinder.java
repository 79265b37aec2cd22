/*
 * Connects each view in the shop-manager layout to the matching field of a ShopManagerFragment,
 * and sends clicks on thirteen image views to that fragment's onViewClicked. bind looks up every
 * view by id in source, casts it to the field's type and writes it into target. For each clickable
 * view it also records the view in an InnerUnbinder. That unbinder is returned to the caller and
 * later detaches the click listeners through its own saved references, then sets to null every
 * field that bind filled. Call bind once per view hierarchy, then unbind at most once.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * Generic over T so the same binder serves ShopManagerFragment and any subclass of it; the
 * fragment fields it writes have no access modifier, so this class has to stay in the fragment's
 * package to reach them.
 */
public class ShopManagerFragment$$ViewBinder<T extends ShopManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each listener-bearing view can be stored on it
    // as soon as it is found; createUnbinder is protected, so a subclass binder can return its own
    // InnerUnbinder subclass here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id, so a
    // layout missing any of these ids fails here at bind time rather than at first use; the quoted
    // text only names the binding in that error.
    view = finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'");
    // castView casts to the declared type of tvTurnover and raises an error naming the field if
    // the layout uses a different widget type under this id.
    target.tvTurnover = finder.castView(view, R.id.tv_turnover, "field 'tvTurnover'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    // For clickable views the description names both the field and the handler, so a missing view
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_waimai, "field 'ivWaimai' and method 'onViewClicked'");
    target.ivWaimai = finder.castView(view, R.id.iv_waimai, "field 'ivWaimai'");
    // Saved on the unbinder so unbind can remove the listener through this reference without
    // reading the fragment's field.
    unbinder.ivWaimaiView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession; every clickable
    // view here forwards to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so the view keeps the fragment reachable until unbind sets
        // this listener to null.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tangshi, "field 'ivTangshi' and method 'onViewClicked'");
    target.ivTangshi = finder.castView(view, R.id.iv_tangshi, "field 'ivTangshi'");
    unbinder.ivTangshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
    unbinder.ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'onViewClicked'");
    target.ivEvaluation = finder.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'");
    unbinder.ivEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delivery, "field 'ivDelivery' and method 'onViewClicked'");
    target.ivDelivery = finder.castView(view, R.id.iv_delivery, "field 'ivDelivery'");
    unbinder.ivDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_duizhang, "field 'ivDuizhang' and method 'onViewClicked'");
    target.ivDuizhang = finder.castView(view, R.id.iv_duizhang, "field 'ivDuizhang'");
    unbinder.ivDuizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    unbinder.ivHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_setting, "field 'ivShopSetting' and method 'onViewClicked'");
    target.ivShopSetting = finder.castView(view, R.id.iv_shop_setting, "field 'ivShopSetting'");
    unbinder.ivShopSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.group_tang_shi, "field 'groupTangShi'");
    target.groupTangShi = finder.castView(view, R.id.group_tang_shi, "field 'groupTangShi'");
    // bg1 is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.bg1, "field 'bg1'");
    target.bg1 = view;
    view = finder.findRequiredView(source, R.id.guideline1, "field 'guideline1'");
    target.guideline1 = finder.castView(view, R.id.guideline1, "field 'guideline1'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.guideline2, "field 'guideline2'");
    target.guideline2 = finder.castView(view, R.id.guideline2, "field 'guideline2'");
    view = finder.findRequiredView(source, R.id.guideline3, "field 'guideline3'");
    target.guideline3 = finder.castView(view, R.id.guideline3, "field 'guideline3'");
    view = finder.findRequiredView(source, R.id.tag4, "field 'tag4'");
    target.tag4 = finder.castView(view, R.id.tag4, "field 'tag4'");
    view = finder.findRequiredView(source, R.id.tag12, "field 'tag12'");
    target.tag12 = finder.castView(view, R.id.tag12, "field 'tag12'");
    view = finder.findRequiredView(source, R.id.tag5, "field 'tag5'");
    target.tag5 = finder.castView(view, R.id.tag5, "field 'tag5'");
    view = finder.findRequiredView(source, R.id.tag6, "field 'tag6'");
    target.tag6 = finder.castView(view, R.id.tag6, "field 'tag6'");
    view = finder.findRequiredView(source, R.id.tag7, "field 'tag7'");
    target.tag7 = finder.castView(view, R.id.tag7, "field 'tag7'");
    view = finder.findRequiredView(source, R.id.tag8, "field 'tag8'");
    target.tag8 = finder.castView(view, R.id.tag8, "field 'tag8'");
    view = finder.findRequiredView(source, R.id.tag9, "field 'tag9'");
    target.tag9 = finder.castView(view, R.id.tag9, "field 'tag9'");
    view = finder.findRequiredView(source, R.id.tag10, "field 'tag10'");
    target.tag10 = finder.castView(view, R.id.tag10, "field 'tag10'");
    view = finder.findRequiredView(source, R.id.tag11, "field 'tag11'");
    target.tag11 = finder.castView(view, R.id.tag11, "field 'tag11'");
    // Same pattern as the earlier clickable icons: field, saved view for unbind, and a debounced
    // listener into onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_yOrder, "field 'ivYOrder' and method 'onViewClicked'");
    target.ivYOrder = finder.castView(view, R.id.iv_yOrder, "field 'ivYOrder'");
    unbinder.ivYOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yOrder, "field 'tvYOrder'");
    target.tvYOrder = finder.castView(view, R.id.tv_yOrder, "field 'tvYOrder'");
    view = finder.findRequiredView(source, R.id.iv_yBills, "field 'ivYBills' and method 'onViewClicked'");
    target.ivYBills = finder.castView(view, R.id.iv_yBills, "field 'ivYBills'");
    unbinder.ivYBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yBills, "field 'tvYBills'");
    target.tvYBills = finder.castView(view, R.id.tv_yBills, "field 'tvYBills'");
    view = finder.findRequiredView(source, R.id.iv_yGoods, "field 'ivYGoods' and method 'onViewClicked'");
    target.ivYGoods = finder.castView(view, R.id.iv_yGoods, "field 'ivYGoods'");
    unbinder.ivYGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    unbinder.ivLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yGoods, "field 'tvYGoods'");
    target.tvYGoods = finder.castView(view, R.id.tv_yGoods, "field 'tvYGoods'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    // The returned unbinder holds target until its unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment plus one saved view per click binding; target also serves as the
   * bound flag, with null meaning the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends ShopManagerFragment> implements Unbinder {
    private T target;

    View ivWaimaiView;

    View ivTangshiView;

    View ivTimeView;

    View ivActivityView;

    View ivEvaluationView;

    View ivDeliveryView;

    View ivDuizhangView;

    View ivHistoryView;

    View ivShopSettingView;

    View ivYOrderView;

    View ivYBillsView;

    View ivYGoodsView;

    View ivLiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the already-cleared check and the nulling of target always wrap the
     * overridable unbind(T); a second call throws IllegalStateException instead of touching views
     * that were already released.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click view first has its listener removed through the saved reference, then the
     * matching fragment field is set to null; the saved view fields themselves stay set. Every
     * saved view is non-null here, because bind only returns an unbinder after all lookups
     * succeed.
     */
    protected void unbind(T target) {
      target.tvTurnover = null;
      target.tvOrderCount = null;
      ivWaimaiView.setOnClickListener(null);
      target.ivWaimai = null;
      ivTangshiView.setOnClickListener(null);
      target.ivTangshi = null;
      ivTimeView.setOnClickListener(null);
      target.ivTime = null;
      ivActivityView.setOnClickListener(null);
      target.ivActivity = null;
      ivEvaluationView.setOnClickListener(null);
      target.ivEvaluation = null;
      ivDeliveryView.setOnClickListener(null);
      target.ivDelivery = null;
      ivDuizhangView.setOnClickListener(null);
      target.ivDuizhang = null;
      ivHistoryView.setOnClickListener(null);
      target.ivHistory = null;
      ivShopSettingView.setOnClickListener(null);
      target.ivShopSetting = null;
      target.srlRefresh = null;
      target.groupTangShi = null;
      target.bg1 = null;
      target.guideline1 = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.guideline2 = null;
      target.guideline3 = null;
      target.tag4 = null;
      target.tag12 = null;
      target.tag5 = null;
      target.tag6 = null;
      target.tag7 = null;
      target.tag8 = null;
      target.tag9 = null;
      target.tag10 = null;
      target.tag11 = null;
      ivYOrderView.setOnClickListener(null);
      target.ivYOrder = null;
      target.tvYOrder = null;
      ivYBillsView.setOnClickListener(null);
      target.ivYBills = null;
      target.tvYBills = null;
      ivYGoodsView.setOnClickListener(null);
      target.ivYGoods = null;
      ivLiveView.setOnClickListener(null);
      target.ivLive = null;
      target.tvYGoods = null;
      target.tvLive = null;
    }
  }
}
