/*
 * Read-only holder of three strings, with getters and no setters; TimePresenter takes it from a
 * response and passes it to IBussTimeView.showBussTime.
 */
package com.dorronor.waimaibiz.model;

/**
 * 营业时间：预订天数、营业星期、配送时间（字符串以逗号结尾）
 */
public class BussTimeMode {

    private String yuyue_day;
    private String week_str;
    private String ps_str;

    public String getYuyue_day() {
        return yuyue_day;
    }

    public String getWeek_str() {
        return week_str;
    }

    public String getPs_str() {
        return ps_str;
    }
}
