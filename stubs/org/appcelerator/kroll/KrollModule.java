// Stand-in for Titanium's Kroll runtime, which can't be had here: the base of a module's proxy.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy {
}
