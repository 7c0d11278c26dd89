/*
 * Turns model values into display form: a seconds-based timestamp into a Date, a word into
 * capitalised text, a nullable Double into text through a DecimalFormat pattern or AppDelegate's
 * placeholder, a positive value rounded to the nearest ten, and a Savings list sorted by zone
 * description.
 */
package org.valtebex.avocado.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.valtebex.avocado.model.Savings;

public class DescriptionMethods {

    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;

    public DescriptionMethods() {
    }

    public DescriptionMethods(Context context) {
        mContext = context;
    }

    /**
     * Treats the value as whole seconds: longValue drops any fraction and the result is multiplied
     * by 1000 into Date's milliseconds, so 1.5 gives the same Date as 1.
     */
    public Date timeStampToDate(Double timeStamp) {

        Timestamp stamp = new Timestamp(timeStamp.longValue());
        return new Date(stamp.getTime() * 1000L);
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so aVOCADO becomes Avocado; an
     * empty string throws from substring.
     */
    public String capitalizeFirstLetter(String word) {

        return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();

    }

    /**
     * A new DecimalFormat per call, so pattern and default locale decide the text: 3.14159 with
     * #.# gives 3.1.
     */
    public String setDescriptionDouble(Double value, String precisionFormat) {

        String s;
        if (value != null) {

            DecimalFormat df = new DecimalFormat(precisionFormat);
            s = df.format(value);
        } else {
            s = appDelegate.getNullValueDescription();
        }
        return s;
    }


    /**
     * Values above zero become the nearest multiple of ten, 34 giving 30 and 35 giving 40 since
     * Math.round rounds halves up; zero and negatives pass through unchanged.
     */
    public Double roundPrecProb(Double value) {
        if (value > 0.) value = 10 * (double) Math.round(value / 10);
        return value;
    }

    /**
     * Sorts the given list in place by zone description and returns that same list; a null
     * description throws while comparing.
     */
    public ArrayList<Savings> orderSavingsByZone(ArrayList<Savings> savings) {
        Collections.sort(savings, new Comparator<Savings>() {
            @Override
            public int compare(Savings o1, Savings o2) {
                return o1.getZoneDescription().compareTo(o2.getZoneDescription());
            }
        });

        return savings;
    }

}
