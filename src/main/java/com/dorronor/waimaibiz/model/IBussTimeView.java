/*
 * Two callbacks: TimePresenter.fetch calls showLoading before its request and showBussTime when
 * the request succeeds.
 */
package com.dorronor.waimaibiz.model;

/**
 * 营业时间设置页面：TimePresenter 把加载的时间交给它
 */
public interface IBussTimeView {

    void showLoading();

    void showBussTime(BussTimeMode timeMode);
}
