package com.obmetro.waimaibiz.utils;

import android.app.Activity;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.AdvanceOrderDetailActivity;
import com.obmetro.waimaibiz.activity.OrderDetailActivity;
import com.orhanobut.hawk.Hawk;

/**
 * The print button of the order screens (and the printing of a pushed order). With Bluetooth
 * printing on ("blu", as the print settings keep it) and a printer connected, the order goes to it
 * as receipt text; with cloud printing on ("cloud"), printOnCloudPrinters sends it to each cloud
 * printer that is on. With neither, a toast says no printer is connected.
 */
public class PrintUtils {

    /** The shop's cloud printers, as printOnCloudPrinters reads them (plat_id and status). */
    public static final String PRINTER_LIST = "biz/printer/lists";

    public static void Print(Activity activity, BtPrintUtil printUtil, String order_id, Data data) {
        boolean printed = false;
        if (Hawk.get("blu", false) && printUtil.isConnected()) {
            printed = printUtil.print(receipt(order_id, data));
        }
        if (Hawk.get("cloud", false)) {
            if (activity instanceof AdvanceOrderDetailActivity) {
                ((AdvanceOrderDetailActivity) activity).printOnCloudPrinters(PRINTER_LIST);
            } else {
                OrderDetailActivity.printOnCloudPrinters(activity, PRINTER_LIST, order_id);
            }
            printed = true;
        }
        if (!printed) {
            ToastUtil.show(activity, activity.getString(R.string.打印机未连接));
        }
    }

    /** The order as receipt lines: number, products with their line totals, fees, customer. */
    static String receipt(String order_id, Data data) {
        NumberFormatUtils nf = NumberFormatUtils.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append('#').append(data.day_num).append('\n');
        sb.append(order_id).append('\n');
        sb.append(Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm")).append('\n');
        if (data.products != null) {
            for (BasketInfo basket : data.products) {
                sb.append("--").append(basket.getBasket_title()).append("--\n");
                for (ProductInfo p : basket.getProduct()) {
                    double total = Utils.parseDouble(p.product_price) * Utils.parseInt(p.product_number);
                    sb.append(p.product_name).append(" x").append(p.product_number)
                            .append(' ').append(nf.format(total)).append('\n');
                }
            }
        }
        sb.append("餐盒费 ").append(nf.format(data.package_price)).append('\n');
        sb.append("配送费 ").append(nf.format(data.freight)).append('\n');
        sb.append("合计 ").append(nf.format(data.amount)).append('\n');
        sb.append(data.contact).append(' ').append(data.mobile).append('\n');
        sb.append(data.addr).append(data.house == null ? "" : data.house).append('\n');
        if (data.intro != null && !data.intro.isEmpty()) {
            sb.append("备注 ").append(data.intro).append('\n');
        }
        // the printer takes GBK, which holds the full-width ￥ and not NumberFormatUtils' ¥
        return sb.toString().replace('¥', '￥');
    }
}
