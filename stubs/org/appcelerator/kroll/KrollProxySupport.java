// Stand-in for Titanium's Kroll runtime, which can't be had here: what a script-facing proxy is.
package org.appcelerator.kroll;

public interface KrollProxySupport {
}
