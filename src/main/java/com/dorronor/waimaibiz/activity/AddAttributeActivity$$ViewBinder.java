/*
 * Wires an AddAttributeActivity to its layout. bind looks up four required views by id and casts
 * them into the activity's fields. It gives the back button and the add-attribute text click
 * listeners that both call the activity's onViewClicked. It returns an InnerUnbinder that keeps
 * those two clickable views, so that unbind can detach their listeners and null every bound field;
 * a second unbind call then fails.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obmetro.waimaibiz.R;

public class AddAttributeActivity$$ViewBinder<T extends AddAttributeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error raised when the id is absent from the layout, so
    // a missing view fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.rvAttr = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rv_attr, "field 'rvAttr'"), com.dorronor.waimaibiz.R.id.rv_attr, "field 'rvAttr'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_add_attr, "field 'tvAddAttr' and method 'onViewClicked'");
    target.tvAddAttr = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_add_attr, "field 'tvAddAttr'");
    unbinder.tvAddAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddAttributeActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvAddAttrView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks an unbinder already used; the field is cleared after detaching, so any
      // repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rvAttr = null;
      tvAddAttrView.setOnClickListener(null);
      target.tvAddAttr = null;
    }
  }
}
