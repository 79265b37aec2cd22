package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of a server answer: the union of what the endpoints answer (login, shop, order
 * detail, ...). Each field is named as its JSON key.
 */
public class Data implements Serializable {
    // login and shop
    public String token;
    public String is_verify;
    public String shop_title;
    public String face;
    public String msg;
    public String yy_status;
    public String yuyue_status;
    public String today_order;
    public String today_amount;
    public String have_dinein;
    public String dine_intro_link;
    public String qiang_order_url;
    public String qiang_bills_url;
    public String qiang_product_url;
    public String wxapp_appid;
    public String have_live;
    public String info;
    public Verify verify;
    /** The open days, 1 Monday to 7 Sunday. */
    public List<Integer> week;
    public List<PsTime> ps_times;
    // version check
    public String version;
    public String down_url;
    // order lists and counts
    public List<Item> items;
    public String complete_count;
    public String cancel_count;
    public List<String> refuse;
    // order detail
    public String order_id;
    public String from;
    public String order_status;
    public String order_status_label;
    public String refund_status;
    public String pei_type;
    public String pei_time;
    public String pei_time_label;
    public String online_pay;
    public String amount;
    public String yuji_price;
    public String package_price;
    public String freight;
    public String tip;
    public String contact;
    public String mobile;
    public String day_num;
    public String addr;
    public String house;
    public String lat;
    public String lng;
    public String juli;
    public String dateline;
    public String intro;
    public String cui_count;
    public String reply_time;
    public String log_link;
    public List<Item> logs;
    public List<BasketInfo> products;
    public List<DiscountInfoBean> youhui;
    public List<List<PriceItemModel>> infos;
    public Comment comment_info;
    public StaffModel staff;

    /** The courier of an order. */
    public static class StaffModel implements Serializable {
        public String name;
        public String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
