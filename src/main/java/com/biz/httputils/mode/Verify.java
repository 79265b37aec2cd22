package com.biz.httputils.mode;

import java.io.Serializable;

/** The shop's identification. Each field is named as its JSON key. */
public class Verify implements Serializable {
}
