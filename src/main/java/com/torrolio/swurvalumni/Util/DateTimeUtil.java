/*
 * Static helpers that parse timestamp strings into Date values, test whether a Date falls on
 * today's calendar day, and format a Date as 12-hour clock time; the methods share no state.
 */
package com.torrolio.swurvalumni.Util;

import com.torrolio.swurvalumni.TorrolioApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    /**
     * Expects a zone-less pattern such as 2021-03-05T14:07:09, using the app context's configured
     * locale when context, resources and configuration are all non-null, else the device default;
     * any parse failure returns null.
     */
    public static Date dateStringToDate(String str) {
        Locale locale = Locale.getDefault();
        if (TorrolioApplication.getContext() != null && TorrolioApplication.getContext().getResources() != null &&
                TorrolioApplication.getContext().getResources().getConfiguration() != null) {
            locale = TorrolioApplication.getContext().getResources().getConfiguration().locale;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isToday(Date date) {
        if (date == null) return false;
        Calendar today = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(date);
        // Comparing era as well keeps equal year numbers on opposite sides of year zero apart.
        boolean isSameEra = today.get(Calendar.ERA) == currentDate.get(Calendar.ERA);
        boolean isSameYear = today.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR);
        // Day-of-year alone would match the same date in other years, so all three parts must
        // agree, in the default zone.
        boolean isSameDayOfYear = today.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR);
        return isSameEra && isSameYear && isSameDayOfYear;
    }

    public static String formatTime(Date dateTime, String timeZoneID) {
        // The hh pattern is 12-hour, so 14:05 prints as 02:05 plus the locale's PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Shift forward one hour when the given zone is in daylight saving time
        if (timeZoneID != null && TimeZone.getTimeZone(timeZoneID).inDaylightTime(dateTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTime);
            // For example, 10:15 inside that zone's summer period prints as 11:15.
            calendar.add(Calendar.HOUR, 1);
            dateTime = calendar.getTime();
        }
        return simpleDateFormat.format(dateTime);
    }

}
