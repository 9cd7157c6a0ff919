// Stand-in for Titanium's Kroll runtime, which can't be had here: a script function handed to
// Java. It is called back on the script's thread, with its arguments converted for the script.
package org.appcelerator.kroll;

public interface KrollFunction {

	Object call(Object[] args);
}
