/*
 * Formats a duration in minutes as localized text, rounding values above 8, and exactly 4, up to a
 * multiple of 5 and splitting 60 or more into hours and minutes.
 */
package org.valtebex.avocado.util;

import android.content.Context;

import org.valtebex.avocado.R;

public class RoundTime {

	/**
	 * minutes must be non-null because it is unboxed in the comparisons. Examples: 12.3 gives "15
	 * minutes", 62 gives "1 hour and 5 minutes", 3 gives "3 minutes".
	 */
	public String minutesToHoursMinutes(Double minutes, Context mContext){
		String time="";
		if(minutes>8d || minutes==4){
			// Rounds up to the next multiple of 5, e.g. 61 / 5 = 12.2, ceil 13, times 5 = 65.
			Double timeDouble=5d * Math.ceil(minutes / 5d);
			if(timeDouble==60d){
				time="1 "+mContext.getResources().getString(R.string.hour);
			}else if(timeDouble>60d){
				Integer hours=(int)(timeDouble/60d);//12.0 --> 12
				// Remainder is a multiple of 5 from 0 to 55, e.g. 65 - 60 = 5.
				Double minutess=timeDouble-(hours*60);

                String hoursTextS = mContext.getResources().getString(R.string.hours);
                String minutesTextS = mContext.getResources().getString(R.string.minutes);
                if(hours==1) hoursTextS=mContext.getResources().getString(R.string.hour);
                if(minutess==1) hoursTextS=mContext.getResources().getString(R.string.minute);

                if(minutess==0){
					time=hours+" "+hoursTextS;
				}else{
					time=hours+" "+hoursTextS+" "+mContext.getResources().getString(R.string.and)+" "+String.format("%1.0f", minutess)+" "+minutesTextS;
				}
			}else if (timeDouble<60d){
				time=String.format("%1.0f", timeDouble)+" "+mContext.getResources().getString(R.string.minutes);
			}
		}else{			
			// Exactly 1 takes the singular unit; any other small value is printed with "%1.0f",
			// rounded to a whole number.
			if(minutes==1)
				time=String.format("%1.0f", minutes)+" "+mContext.getResources().getString(R.string.minute);
			else time=String.format("%1.0f", minutes)+" "+mContext.getResources().getString(R.string.minutes);
		}
		
		return time;
		
	}
}
