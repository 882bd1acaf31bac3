package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Replacement for Android-PickerView, which no registry serves: a dialog listing the options; the
 * chosen one reaches the listener.
 */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<String> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<String> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = options.toArray(new CharSequence[0]);
        // A tap picks from a plain list; the view passed is null, unlike the library, which passes
        // the clicked button.
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .setNegativeButton("取消", null)
                .show();
    }
}
