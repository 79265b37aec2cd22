package com.biz.httputils.mode;

import java.io.Serializable;

/** The refund request of an order. Each field is named as its JSON key. */
public class RefundInfo implements Serializable {
    public String reflect;
    public String dateline;
}
