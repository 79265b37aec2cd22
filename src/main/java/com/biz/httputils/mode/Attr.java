package com.biz.httputils.mode;

import java.io.Serializable;

/** A product attribute. Each field is named as its JSON key. */
public class Attr implements Serializable {
    public String key;
    /** The specification, as the list row shows it. */
    public String value;
}
