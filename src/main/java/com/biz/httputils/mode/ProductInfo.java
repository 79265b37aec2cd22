package com.biz.httputils.mode;

import java.io.Serializable;

/** A product line of a basket. Each field is named as its JSON key. */
public class ProductInfo implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
}
