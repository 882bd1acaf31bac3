package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Replacement for Android-PickerView, which no registry serves: the chosen option's index.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
