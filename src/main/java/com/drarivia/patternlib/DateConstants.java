/*
 * Builds shared lists of strings once, when the class loads: zero-padded days for 28-, 30- and
 * 31-day months, zero-padded months, and four-digit years.
 */
package com.drarivia.patternlib;

import java.util.ArrayList;

public abstract class DateConstants {


	public static final ArrayList days28 = new ArrayList(); //Days in the feb
	public static final ArrayList days30 = new ArrayList();//days in apr,jun,sep,nov
	public static final ArrayList days31 = new ArrayList();//days in jan,mar,may,jul,aug,oct,dec
	public static final ArrayList months = new ArrayList();//months in year
	public static final ArrayList years = new ArrayList();//years from 1900 to 2100
	public static final w2.a_2 helper = new w2.a_2();

	static {
		for (int i = 1; i < 29; i++) {
			// Pads single digits, so 7 becomes "07" and 12 stays "12".
			String value = i < 10 ? "0" + i : String.valueOf(i);
			days28.add(value);
		}
		// Each longer day list starts as a copy of the shorter one, so days31 holds "01" to "31"
		// in order.
		days30.addAll(days28);
		days30.add("29");
		days30.add("30");
		days31.addAll(days30);
		days31.add("31");

		for (int i = 1; i < 13; i++) {
			String value = i < 10 ? "0" + i : String.valueOf(i);
			months.add(value);
		}

		// The range includes both ends, giving 201 entries from "1900" to "2100".
		for (int i = 1900; i <= 2100; i++) {
			String value = String.valueOf(i);
			years.add(value);
		}
	}

}
