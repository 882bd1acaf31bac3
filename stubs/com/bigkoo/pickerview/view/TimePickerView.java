package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement for Android-PickerView, which no registry serves: a dialog that picks a year (when
 * only the year is asked for) or a date, within the range; the choice reaches the listener.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date == null ? Calendar.getInstance() : date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        // Only type[1] is read: without months a year list shows, otherwise a date dialog; hours
        // and minutes are never offered, and the listener gets a null view where the library
        // passes the clicked button.
        if (!type[1]) {
            int first = start == null ? date.get(Calendar.YEAR) - 50 : start.get(Calendar.YEAR);
            int last = end == null ? date.get(Calendar.YEAR) + 50 : end.get(Calendar.YEAR);
            final CharSequence[] years = new CharSequence[last - first + 1];
            for (int i = 0; i < years.length; i++) {
                years[i] = String.valueOf(last - i);
            }
            new AlertDialog.Builder(context)
                    .setItems(years, (dialog, which) -> {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(Calendar.YEAR, Integer.parseInt(years[which].toString()));
                        listener.onTimeSelect(picked.getTime(), null);
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onTimeSelect(picked.getTime(), null);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
