/*
 * Formats the current moment, in the JVM's default time zone, as fourteen digits.
 */
package com.pellatra.core.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {
	/**
	 * Now as yyyyMMddHHmmss.
	 */
	public static String getTimeDate14() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
