package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/** An order in a list, a print channel (plat_id, status), an order log entry or a product (product_id, title). Each field is named as its JSON key. */
public class Item implements Serializable {
    public String order_id;
    public String order_status;
    public String order_status_label;
    public String refund_status;
    public String pei_type;
    public String online_pay;
    public String pei_time_label;
    /** "0" for an order to deliver at once, else the time (seconds) of a pre-order. */
    public String pei_time;
    public String day_num;
    public String count_order;
    public String is_new;
    public String contact;
    public String mobile;
    public String addr;
    public String house;
    public String lat;
    public String lng;
    public String juli;
    public String intro;
    public String dateline;
    public String amount;
    public String package_price;
    public String freight;
    public String tip;
    public String cui_count;
    public String reply_time;
    public String from;
    public String status;
    public String plat_id;
    /** The text of an order log entry. */
    public String log;
    public String product_id;
    /** A product's or a print channel's name. */
    public String title;
    public List<BasketInfo> products;
    public List<DiscountInfoBean> youhui;
    public Comment comment_info;
    public Comment staff;
    public RefundInfo refund_info;
}
