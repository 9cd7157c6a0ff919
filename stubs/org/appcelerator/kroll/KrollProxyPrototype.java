// Stand-in for Titanium's Kroll runtime, which can't be had here: the base of every proxy's
// prototype, whose one shared object chains the proxies' prototypes to Object.prototype.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollProxyPrototype extends Proxy {

	private static KrollProxyPrototype proxyPrototype;

	public static KrollProxyPrototype getProxyPrototype() {
		return proxyPrototype;
	}

	/** Makes the shared object for a run whose global scope is given. */
	public static void init(Scriptable scope) {
		proxyPrototype = new KrollProxyPrototype();
		proxyPrototype.setParentScope(scope);
		proxyPrototype.setPrototype(ScriptableObject.getObjectPrototype(scope));
	}

	@Override
	public String getClassName() {
		return "KrollProxy";
	}
}
