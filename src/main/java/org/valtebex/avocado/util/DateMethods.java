/*
 * Converts between Date objects and strings, in fixed patterns or one the caller passes, and
 * answers small calendar questions: leap years, whether a date is still ahead of now, short day
 * names, day offsets and whole-day gaps. Each method builds its own SimpleDateFormat, most with
 * Locale.US. stringToDate and dateToString store theirs in the dateFormat field before using it,
 * and they differ in locale: stringToDate uses the device default, dateToString English.
 */
package org.valtebex.avocado.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateMethods {

    Context mContext;
    SimpleDateFormat dateFormat;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public DateMethods(Context mContext) {
        this.mContext = mContext;
    }

    public DateMethods() {
    }

    /**
     * Sets the year on a Calendar for now and asks for that year's actual maximum day of year,
     * which is 366 only in a leap year and so is the one case above 365.
     */
    public static boolean isLeapYear(int year) {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        return cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }

    /**
     * Parses d as yyyy/MM/dd, which yields midnight at the start of that day in the default time
     * zone, then compares it with the current instant; true only when that midnight is still
     * ahead, so today's own date gives false. Unparseable input throws ParseException to the
     * caller.
     */
    public boolean isPdateFuture(String d) throws java.text.ParseException {

        boolean futuredate = false;
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Date myDate = formatter.parse(d);
        // The past and equal branches leave futuredate false.
        if (today.compareTo(myDate) < 0) //future date
        {
            futuredate = true;
        } else if (today.compareTo(myDate) > 0)//past date
        {

        } else//today date
        {

        }
        return futuredate;
    }

    /**
     * True only when the parsed date is after now, the current month is January to April and the
     * parsed month is September to December; called in March with a date in the coming October it
     * gives true, and any past date gives false.
     */
    public boolean isPdateLastYear(String d) throws java.text.ParseException {

        Date today = new Date();
        Boolean retorno = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Date myDate = formatter.parse(d);
        // Both months come from formatting with MM and parsing the two digits back as an int from
        // 1 to 12.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM", Locale.US);
        int cmonth = Integer.parseInt(sdf1.format(today));

        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.US);
        int pmonth = Integer.parseInt(sdf.format(myDate));

        if (today.compareTo(myDate) < 0) //future date
        {
            if (cmonth < 5) {
                if (pmonth > 8) retorno = true;
            }
        } else if (today.compareTo(myDate) > 0)//past date
        {

        } else//today date
        {

        }
        return retorno;
    }

    /**
     * Parses yyyy-MM-dd and returns the short English day name from pattern E, such as Mon. If
     * parsing fails the stack trace is printed and dt1 stays null, and formatting that null date
     * then throws.
     */
    public String getWeekDay(String dateString) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date dt1 = null;
        try {
            dt1 = format1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format2 = new SimpleDateFormat("E", Locale.US);
        return format2.format(dt1);
    }

    /**
     * Adds plusDays to an MM/dd/yyyy date through Calendar, which carries into months and years,
     * so the 30th of a 31-day month plus 3 lands on the 2nd of the next month; a negative count
     * goes back. If parsing fails the Calendar keeps the current time and the days are added to
     * today.
     */
    public String getDatePlusDays(String dateString, Integer plusDays) {
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return format1.format(c.getTime());
    }

    public String getCurrentDateString() {
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date dt1 = new Date();

        return format1.format(dt1);

    }

    /**
     * Parses with the default locale; on a ParseException it returns the current date and time
     * instead of throwing.
     */
    public Date stringToDate(String dateString, String format) {
        Date date;
        try {
            dateFormat = new SimpleDateFormat(format);
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    public String dateToString(Date date, String format) {
        // English names whatever the device language; the default locale is left as it is.
        dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return dateFormat.format(date);
    }

    /**
     * Get difference between two dates in days
     */
    public long daysBetweenDate(Date d1, Date d2) {
        // Converts the millisecond gap to whole days, truncating toward zero: 36 hours gives 1,
        // minus 36 hours gives -1, and a 23-hour span across a clock change gives 0.
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

}
