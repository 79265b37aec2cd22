package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/** A basket (a group of products) of an order. Each field is named as its JSON key. */
public class BasketInfo implements Serializable {
    public String basket_title;
    public List<ProductInfo> product;

    public String getBasket_title() {
        return basket_title;
    }

    public List<ProductInfo> getProduct() {
        return product;
    }
}
