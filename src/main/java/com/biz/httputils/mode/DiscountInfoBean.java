package com.biz.httputils.mode;

import java.io.Serializable;

/** A discount of an order. Each field is named as its JSON key. */
public class DiscountInfoBean implements Serializable {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
