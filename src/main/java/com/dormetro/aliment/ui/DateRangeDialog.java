/*
 * Shows a dialog without a title in which the user picks a start date and an end date and submits
 * them as text to a listener. Tapping either change control opens a DatePickerDialog preset to
 * today; the chosen date is written as year-month-day into the matching field and into the shared
 * selected year, month and day fields. Tapping proceed runs isValid, which requires both fields to
 * be non-empty, then passes both field texts to the listener and dismisses the dialog.
 * setDateRangeListener must be called before proceed is tapped, since the listener is called
 * without a null check. Two static helpers compute whole years between dates.
 */
package com.dormetro.aliment.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dormetro.aliment.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateRangeDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "TAG";
    private EditText startDateId, endDateId;
    private EditText flightId, emailId;
    private String mCatTitle = "";
    private String mCatId = "";
    /**
     * Last date picked in either picker; the start and end pickers both overwrite these, so they
     * hold whichever date was confirmed most recently.
     */
    private int selectedMonth;
    private int selectedYear;
    private int selectedDay;
    private String startDate;
    private String endDate;
    private Activity mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_range);
        // Views are looked up after setContentView, because findViewById searches the layout that
        // was just set.
        findViesRef();
    }

    /**
     * Registers this dialog as the click listener for the three controls, so onClick dispatches by
     * view id, and keeps the two date fields for writing and validation.
     */
    private void findViesRef() {
        TextView changeStartId = findViewById(R.id.changeStartId);
        changeStartId.setOnClickListener(this);
        TextView changeEndId = findViewById(R.id.changeEndId);
        changeEndId.setOnClickListener(this);
        TextView procedId = findViewById(R.id.procedId);
        procedId.setOnClickListener(this);
        startDateId = findViewById(R.id.startDateId);
        endDateId = findViewById(R.id.endDateId);
    }

    public DateRangeDialog(@NonNull Activity context) {
        // The activity is stored in mContext, while the pickers and toasts use getContext().
        super(context);
        this.mContext = context;
    }

    public void setData(String catId, String catTitle) {
        this.mCatId = catId;
        this.mCatTitle = catTitle;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeStartId:
                // The picker opens on today's date in the default time zone; the callback receives
                // the date the user confirmed.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Log.e(TAG, "onDateSet: " + selectedyear + " " + selectedmonth + " " + selectedday);
                        // DatePicker months are zero-based, hence the +1. Month index 2 and day 5
                        // in year Y give "Y-03-05", in ASCII digits whatever the device locale.
                        startDate = selectedyear + "-" + String.format(Locale.US, "%02d", (selectedmonth + 1)) + "-" + String.format(Locale.US, "%02d", (selectedday));
                        startDateId.setText(startDate);
                        selectedMonth = selectedmonth;
                        selectedYear = selectedyear;
                        selectedDay = selectedday;
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
                break;

            case R.id.changeEndId:
                Calendar calendar = Calendar.getInstance();
                // Same flow as the start picker, but it writes endDate and the end field and also
                // overwrites the shared selected fields.
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Log.e(TAG, "onDateSet: " + selectedyear + " " + selectedmonth + " " + selectedday);
                        // Formatted exactly like the start date: zero-padded month and day, with
                        // ASCII digits.
                        endDate = selectedyear + "-" + String.format(Locale.US, "%02d", (selectedmonth + 1)) + "-" + String.format(Locale.US, "%02d", (selectedday));
                        endDateId.setText(endDate);
                        selectedMonth = selectedmonth;
                        selectedYear = selectedyear;
                        selectedDay = selectedday;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.procedId:
                // The listener receives the dates the fields show, the same text isValid checks.
                if (isValid()) {
                    mDateRangeListener.onDateRangeSubmit(startDateId.getText().toString(), endDateId.getText().toString());
                    // Dismissed only after a successful submit; an invalid entry leaves the dialog
                    // open, with a toast shown.
                    dismiss();
                }
                break;

        }
    }

    /**
     * Checks the start field first, so when both are empty only the start-date message appears;
     * any non-empty text passes, whatever it holds.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(startDateId.getText().toString())) {
            Toast.makeText(getContext(), "Please enter start date", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(endDateId.getText().toString())) {
            Toast.makeText(getContext(), "Please enter end date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // Number of whole years from first to last; an unfinished last year is not counted.
    public static int getDiffYears(Date first, Date last) {
        // For first 15 June 2000 and last 14 June 2003, diff starts at 3; the months match and day
        // 15 exceeds 14, so 2 is returned, while last 15 June 2003 keeps 3. If last precedes
        // first, the result is negative.
        Calendar firstCalendar = getCalendar(first);
        Calendar lastCalendar = getCalendar(last);
        int diff = lastCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR);
        if (firstCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH) ||
                (firstCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                        && firstCalendar.get(Calendar.DATE) > lastCalendar.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar(Date date) {
        // Returns a new instance each call, using the Gregorian calendar for Locale.US in the
        // default time zone, so date fields are read in device local time.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    public void setDateRangeListener(DateRangeListener mDateRangeListener) {
        // Replaces any earlier listener; only the last one set receives the submit.
        this.mDateRangeListener = mDateRangeListener;
    }

    private DateRangeListener mDateRangeListener;

    /**
     * Receives the two field texts on submit; both are non-empty, and they are in year-month-day
     * form when they came from the pickers.
     */
    public interface DateRangeListener {
        void onDateRangeSubmit(String StartDate, String EndDate);
    }
}
