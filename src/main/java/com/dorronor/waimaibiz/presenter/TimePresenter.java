/*
 * fetch first tells the view to show loading, then posts an empty JSON body to the shop-time
 * endpoint. On success the response's data object goes straight to showBussTime. On failure the
 * shared progress dialog is dismissed and nothing is passed to the view.
 */
package com.dorronor.waimaibiz.presenter;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;

/**
 * 加载营业时间（营业星期、配送时间、预订天数），交给 IBussTimeView 显示
 */
public class TimePresenter {

    /**
     * Set once in the constructor; both callbacks of fetch report to this same view.
     */
    private final IBussTimeView view;

    public TimePresenter(IBussTimeView view) {
        this.view = view;
    }

    public void fetch() {
        view.showLoading();
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/time", "{}", new HttpRequestCallbackWithGenericity<BaseResponse<BussTimeMode>>() {
            @Override
            public void onSuccess(BaseResponse<BussTimeMode> response) {
                view.showBussTime(response.getData());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
