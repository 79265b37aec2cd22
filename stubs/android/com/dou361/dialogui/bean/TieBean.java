// Stand-in for com.dou361.dialogui.bean.TieBean (dialog library, no registry here): one row of a sheet.
package com.dou361.dialogui.bean;

public class TieBean {
    private final String title;

    public TieBean(String title) {
        this.title = title;
    }

    /** The row's text, read by the sheet that DialogUIUtils builds. */
    public String getTitle() {
        return title;
    }
}
