/*
 * A PlaceHolderView row for one day of the strip. onResolve shows the short weekday name for
 * dayOfWeek and the given day text. When the day's id equals selectedDateId it uses the primary
 * colour with white text, otherwise the plain background with black text. A tap passes the day's
 * id, its position, weekday, bean and both texts to the listener. setdate only stores a new
 * selection; it shows once the row is resolved again.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.text.DateFormatSymbols;

/**
 * One day of the request screen's day strip: its weekday and day of the month, highlighted while it is the
 * selected day. A tap tells the listener.
 */
@Layout(R.layout.holder_date_item)
public class DateItemPlaceHolder {

    @View(R.id.date_item)
    LinearLayout date_item;
    @View(R.id.date_weekday)
    TextView date_weekday;
    @View(R.id.date_day)
    TextView date_day;
    /**
     * Filled by PlaceHolderView with the row's position in the list.
     */
    @Position
    int position;

    private final Context context;
    private final String day;
    private final String date;
    private final ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean;
    private final OnDateTimeSelectedListner listner;
    /**
     * Index into DateFormatSymbols' short weekdays, which follow the Calendar constants: 1 is
     * Sunday and 7 is Saturday. Values outside 0 to 7 throw.
     */
    private final int dayOfWeek;
    /**
     * Not final, because setdate replaces it.
     */
    private int selectedDateId;

    public DateItemPlaceHolder(Context context, String day, String date, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean, OnDateTimeSelectedListner listner, int dayOfWeek, int selectedDateId) {
        this.context = context;
        this.day = day;
        this.date = date;
        this.timeSlotsBean = timeSlotsBean;
        this.listner = listner;
        this.dayOfWeek = dayOfWeek;
        this.selectedDateId = selectedDateId;
    }

    /**
     * Colours change only when the row is resolved again, for example after the view is refreshed.
     */
    public void setdate(int selectedDateId) {
        this.selectedDateId = selectedDateId;
    }

    @Resolve
    void onResolve() {
        // Uses the default locale: Calendar.MONDAY, which is 2, gives "Mon" in English.
        date_weekday.setText(new DateFormatSymbols().getShortWeekdays()[dayOfWeek]);
        date_day.setText(day);
        // With selectedDateId 3, only the day whose id is 3 is highlighted.
        boolean selected = timeSlotsBean.getId() == selectedDateId;
        String colour = new SessionManager(context).getPrimaryColor();
        date_item.setBackground(selected ? AppUtils.getRoundCornerBackground(colour)
                : context.getResources().getDrawable(R.drawable.time_slots_and_date_bg));
        int text = selected ? Color.WHITE : Color.BLACK;
        date_weekday.setTextColor(text);
        date_day.setTextColor(text);
    }

    @Click(R.id.date_item)
    void onClick() {
        // The day text goes as marked_date and the date as selected_date.
        listner.onDateSelected(timeSlotsBean.getId(), position, dayOfWeek, timeSlotsBean, day, date);
    }

    public interface OnDateTimeSelectedListner {
        void onDateSelected(int date_id, int position, int day_of_week, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean, String marked_date, String selected_date);
    }
}
