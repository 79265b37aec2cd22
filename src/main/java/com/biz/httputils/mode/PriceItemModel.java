package com.biz.httputils.mode;

import java.io.Serializable;

/** A line of an order's price explanation. Each field is named as its JSON key. */
public class PriceItemModel implements Serializable {
    public String title;
    public String value;
}
