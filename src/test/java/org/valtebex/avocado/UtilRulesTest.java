/*
 * Pins down the exact outputs of the DateMethods and DescriptionMethods helpers: day arithmetic,
 * parsing, formatting, locale handling, season checks, number formatting, rounding and zone
 * ordering. Each test builds a fresh helper and compares literal results, so a change of pattern,
 * locale or rounding in those helpers shows up here. The app field of AppTestBase supplies the
 * null-value text that descriptionMethodsRules expects.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.valtebex.avocado.model.Savings;
import org.valtebex.avocado.util.DateMethods;
import org.valtebex.avocado.util.DescriptionMethods;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UtilRulesTest extends AppTestBase {

    @Test
    public void dateMethodsRules() throws Exception {
        DateMethods d = new DateMethods();
        assertEquals("Fri", d.getWeekDay("2024-03-01"));
        assertEquals("02/02/2024", d.getDatePlusDays("01/30/2024", 3));
        // Adding days crosses the year: 12/30/2023 plus 3 gives 01/02/2024.
        assertEquals("01/02/2024", d.getDatePlusDays("12/30/2023", 3));
        // A negative count goes back across February, which has 29 days in 2024.
        assertEquals("02/29/2024", d.getDatePlusDays("03/01/2024", -1));
        // Unparsable input falls back to today's date string rather than throwing.
        assertEquals(d.getCurrentDateString(), d.getDatePlusDays("not a date", 0));
        Date start = new SimpleDateFormat("MM/dd/yyyy HH:mm").parse("03/10/2024 12:00");
        // 36 hours is one and a half days, so the two asserts below show the count drops the part
        // day and takes its sign from the order of the arguments.
        Date later = new Date(start.getTime() + 36 * 3600 * 1000L);
        assertEquals(1, d.daysBetweenDate(start, later));
        assertEquals(-1, d.daysBetweenDate(later, start));
        assertEquals("Mar 10, 2024", d.dateToString(d.stringToDate("03/10/2024", "MM/dd/yyyy"), "MMM dd, yyyy"));
        // English on a device in another language, whose language the app keeps
        Locale device = Locale.getDefault();
        // A German default locale checks that names still come out in English and that the helper
        // leaves the default locale as it found it.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("Sun, Mar 10", d.dateToString(d.stringToDate("03/10/2024", "MM/dd/yyyy"), "EEE, MMM d"));
            assertEquals(Locale.GERMANY, Locale.getDefault());
        } finally {
            // Restoring the device locale in finally keeps a failed assert from leaking the German
            // default into later tests.
            Locale.setDefault(device);
        }
        // Unparsable text yields the current time, checked to within a minute.
        assertTrue(Math.abs(d.stringToDate("soon", "MM/dd/yyyy").getTime() - System.currentTimeMillis()) < 60000);
        DateTimeFormatter slashed = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        // isPdateFuture reads yyyy/MM/dd; tomorrow counts as future, but today and yesterday do
        // not.
        assertTrue(d.isPdateFuture(LocalDate.now().plusDays(1).format(slashed)));
        assertFalse(d.isPdateFuture(LocalDate.now().format(slashed)));
        assertFalse(d.isPdateFuture(LocalDate.now().minusDays(1).format(slashed)));
        // a later date from September on counts as last season's only while it is January to April
        assertEquals(LocalDate.now().getMonthValue() < 5, d.isPdateLastYear("2999/09/01"));
        // August 31 falls before the September cutoff, so it is never last season's.
        assertFalse(d.isPdateLastYear("2999/08/31"));
        assertFalse(d.isPdateLastYear("2000/12/01"));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year, while 2000 is.
        assertEquals(Arrays.asList(true, false, false, true), Arrays.asList(DateMethods.isLeapYear(2024),
                DateMethods.isLeapYear(2023), DateMethods.isLeapYear(1900), DateMethods.isLeapYear(2000)));
    }

    @Test
    public void descriptionMethodsRules() {
        DescriptionMethods d = new DescriptionMethods();
        // 1.9 seconds gives 1000 ms, so the fractional second is dropped.
        assertEquals(1000L, d.timeStampToDate(1.9).getTime());
        assertEquals("Hello", d.capitalizeFirstLetter("hELLO"));
        // 0.25 with one decimal gives 0.2, which is DecimalFormat's default half-even rounding.
        assertEquals("0.2", d.setDescriptionDouble(0.25, "#.#"));
        // The optional digits of "#.##" drop the trailing zeros of 2.0.
        assertEquals("2", d.setDescriptionDouble(2.0, "#.##"));
        assertEquals(app.getNullValueDescription(), d.setDescriptionDouble(null, "#.#"));
        // Values round to tens with a half going up (34 to 30, 35 to 40), while -5 comes back
        // unchanged.
        assertEquals(Arrays.asList(30.0, 40.0, 0.0, -5.0), Arrays.asList(d.roundPrecProb(34.0),
                d.roundPrecProb(35.0), d.roundPrecProb(0.0), d.roundPrecProb(-5.0)));
        // by zone, upper case first, each zone's weeks kept in the order they came
        List<Savings> sorted = d.orderSavingsByZone(new ArrayList<>(Arrays.asList(week("b", "1"), week("B", "2"),
                week("a", "3"), week("b", "4"))));
        List<String> order = new ArrayList<>();
        for (Savings s : sorted) {
            order.add(s.getZoneDescription() + s.getDate());
        }
        assertEquals(Arrays.asList("B2", "a3", "b1", "b4"), order);
    }

    private static Savings week(String zone, String date) {
        Savings s = new Savings();
        s.setZoneDescription(zone);
        s.setDate(date);
        return s;
    }
}
