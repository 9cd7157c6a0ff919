// Stand-in for Titanium's Kroll runtime, which can't be had here: its log, on standard error.
package org.appcelerator.kroll.common;

public class Log {

	public static void d(String tag, String message) {
		System.err.println("D/" + tag + ": " + message);
	}

	public static void e(String tag, String message) {
		System.err.println("E/" + tag + ": " + message);
	}
}
