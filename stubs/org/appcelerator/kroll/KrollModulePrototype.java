// Stand-in for Titanium's Kroll runtime, which can't be had here: the base of a module's
// prototype. It adds no methods, so module prototypes chain to the proxies' base.
package org.appcelerator.kroll;

public class KrollModulePrototype extends KrollProxyPrototype {

	protected boolean isModule;

	public static KrollProxyPrototype getProxyPrototype() {
		return KrollProxyPrototype.getProxyPrototype();
	}
}
