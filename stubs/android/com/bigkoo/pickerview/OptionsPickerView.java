// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView, served by no registry
// here): one wheel of options in a dialog with cancel and confirm; confirm reports the chosen index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<String> options = new ArrayList<>();
    private OnOptionsSelectListener listener;
    private String title;
    private boolean cancelable = true;
    private boolean cyclic;
    private int selected;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<String> options) {
        this.options = options;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // This stub keeps only the first flag, while the library's setCyclic sets wrapping for
        // each of its three wheels.
        this.cyclic = cyclic1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (options.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(options.size() - 1);
        wheel.setDisplayedValues(options.toArray(new String[0]));
        wheel.setValue(Math.min(Math.max(selected, 0), options.size() - 1));
        wheel.setWrapSelectorWheel(cyclic);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    selected = wheel.getValue();
                    if (listener != null) {
                        // With one wheel, the second and third indexes are always 0 here.
                        listener.onOptionsSelect(selected, 0, 0);
                    }
                })
                .show();
    }
}
