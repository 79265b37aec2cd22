package com.biz.httputils.mode;

import java.io.Serializable;

/** An order's comment; also the courier of an order in a list (mobile). Each field is named as its JSON key. */
public class Comment implements Serializable {
    public String comment_id;
    public String mobile;
    /** The shop's reply to the comment; empty until it replies. */
    public String reply;
}
