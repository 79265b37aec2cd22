package com.biz.httputils.mode;

import java.util.List;

/**
 * An answer of the server: {"error": "0" or a code, "message": ..., "data": {...}}; a few
 * answers carry their list at the top, as "items".
 */
public class BizResponse {
    public String error;
    public String message;
    public Data data;
    public List<Attr> items;
}
