/*
 * Turns millisecond timestamps into localized display text. formatCountdown describes the time
 * remaining until a moment. formatRelativeTime describes a past moment as today, yesterday, this
 * week or a full date, and it uses the isSameWeek, isSameYear, formatWeekday and
 * formatDateWithPattern helpers to do so. Calendar and SimpleDateFormat apply the device's default
 * time zone and locale throughout.
 */
package com.alsalor.supernote.util;

import android.content.Context;
import android.content.res.Resources;

import com.alsalor.supernote.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    /**
     * Formats the time left until the given moment in seconds, minutes, hours or days.
     *
     * @param context  context
     * @param reminder the millis after current date
     * @return the formatted time left
     */
    public static String formatCountdown(Context context, long reminder) {
        String strformat;
        long diff = reminder - System.currentTimeMillis();
        // Integer division truncates to whole seconds, and a moment already past gives a negative
        // count that falls into the seconds branch.
        diff = diff / 1000;

        if (diff < 60) {
            strformat = context.getResources().getString(R.string.second);
        } else if (diff < 3600) {
            // Values are truncated, not rounded: 3599 s shows 59 minutes, and 7199 s shows 1 hour.
            strformat = context.getResources().getString(R.string.minutes, (int) diff / 60);
        } else {
            Resources resources = context.getResources();
            // Under one day the text shows hours, otherwise whole days, so 90000 s shows 1 day.
            strformat = diff < 24 * 3600 ? resources.getString(R.string.hour, (int) diff / 3600)
                    : resources.getString(R.string.day, (int) diff / (24 * 3600));
        }
        return strformat;
    }

    /**
     * Formats a timestamp relative to the current time.
     *
     * @param mseconds time in milliseconds
     * @param ctx      context
     * @return the formatted time
     */
    public static String formatRelativeTime(long mseconds, Context ctx) {
        // The result stays empty when no branch sets it or when formatting throws.
        String time = "";
        Calendar nowCal = Calendar.getInstance();
        int nowDate = nowCal.get(Calendar.DATE);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int nowYear = nowCal.get(Calendar.YEAR);

        Calendar oldCal = Calendar.getInstance();
        oldCal.setTimeInMillis(mseconds);
        SimpleDateFormat datetime = new SimpleDateFormat("HH:mm");

        int oldDate = oldCal.get(Calendar.DATE);
        // This branch needs the day, month and year to match today's.
        if (nowDate == oldDate && nowMonth == oldCal.get(Calendar.MONTH) && nowYear == oldCal.get(Calendar.YEAR)) {
            long diff = System.currentTimeMillis() - mseconds;
            diff = diff / 1000;
            // A time later today is clamped to 0, so it gets the just_ago text.
            if (diff < 0) {
                diff = 0;
            }
            if (diff < 60) { //less than 1 minute
                time = ctx.getResources().getString(R.string.just_ago);
            } else if (diff <= 1800) {     //up to 30 mins
                time = ctx.getResources().getString(R.string.mins_ago, (int) diff / 60);
            } else if (diff < 24 * 3600) { // < 1 day
                time = datetime.format(mseconds);
            }
        } else {
            // Calendar.add(DATE, -1) rolls the month and year as needed, so on the 1st the date is
            // compared against the last day of the previous month.
            Calendar nowAdd1 = Calendar.getInstance();
            int nowAdd = 1;
            nowAdd1.add(Calendar.DATE, -nowAdd);
            if (oldCal.get(Calendar.DATE) == nowAdd1.get(Calendar.DATE)
                    && oldCal.get(Calendar.MONTH) == nowAdd1.get(Calendar.MONTH)
                    && oldCal.get(Calendar.YEAR) == nowAdd1.get(Calendar.YEAR)) { //yesterday
                time = ctx.getResources().getString(R.string.yesterday, datetime.format(mseconds));
            } else {
                try {
                    Date italyDate = new Date(mseconds);
                    Date nowDate1 = new Date();
                    // The week is checked before the year, so the weekday text wins when both
                    // tests hold.
                    if (isSameWeek(nowDate1, italyDate)) {
                        time = formatWeekday(italyDate, ctx);
                    } else {
                        if (isSameYear(nowDate1, italyDate)) {
                            time = ctx.getString(R.string.date_time,
                                    formatDateWithPattern(mseconds, "dd/MM"), datetime.format(mseconds));
                        } else {
                            // Dates outside the current year also show the year.
                            time = ctx.getString(R.string.date_time, formatDateWithPattern(mseconds, "dd/MM/yyyy"), datetime.format(mseconds));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return time;
    }

    public static boolean isSameYear(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // Only the year field is compared, so 31 December and 1 January of the next year differ.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);

    }

    public static String formatDateWithPattern(long mseconds, String pattern) {
        SimpleDateFormat formatDate = new SimpleDateFormat(pattern);
        return formatDate.format(new Date(mseconds));
    }

    /**
     * Formats the weekday of the date together with its HH:mm time.
     *
     * @param date original date
     * @param ctx  context
     * @return the weekday text, or an empty string
     */
    public static String formatWeekday(Date date, Context ctx) {
        SimpleDateFormat datetime = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK is always SUNDAY through SATURDAY, so one case matches.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String time = datetime.format(calendar.getTimeInMillis());
        switch (day) {
            case Calendar.SUNDAY:
                return ctx.getString(R.string.sunday, time);
            case Calendar.MONDAY:
                return ctx.getString(R.string.monday, time);
            case Calendar.TUESDAY:
                return ctx.getString(R.string.tuesday, time);
            case Calendar.WEDNESDAY:
                return ctx.getString(R.string.wednesday, time);
            case Calendar.THURSDAY:
                return ctx.getString(R.string.thursday, time);
            case Calendar.FRIDAY:
                return ctx.getString(R.string.friday, time);
            case Calendar.SATURDAY:
                return ctx.getString(R.string.saturday, time);
        }
        return "";
    }

    public static boolean isSameWeek(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setFirstDayOfWeek(Calendar.MONDAY);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // The result depends only on year, month and day-of-month. With today the 20th, the 14th
        // gives a difference of 6 and true, while the 13th gives 7 and false.
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            if (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                    calendar1.get(Calendar.DATE) - calendar2.get(Calendar.DATE) < 7) {
                return true;
            }
        }
        return false;
    }
}
