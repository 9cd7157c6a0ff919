// Stand-in for Titanium's Kroll runtime, which can't be had here: its build settings.
package org.appcelerator.kroll.common;

public class TiConfig {

	/** Debug logging, off as in a release build. */
	public static final boolean LOGD = false;
}
