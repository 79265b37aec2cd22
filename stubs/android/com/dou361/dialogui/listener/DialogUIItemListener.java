// Stand-in for com.dou361.dialogui.listener.DialogUIItemListener (dialog library, no registry here):
// the callbacks of a sheet, for a tapped row and for the bottom button.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
