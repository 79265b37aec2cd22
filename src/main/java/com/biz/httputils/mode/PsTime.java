package com.biz.httputils.mode;

import java.io.Serializable;

/** A delivery period of the shop, "HH:mm" to "HH:mm". Each field is named as its JSON key. */
public class PsTime implements Serializable {
    public String stime;
    public String ltime;
}
