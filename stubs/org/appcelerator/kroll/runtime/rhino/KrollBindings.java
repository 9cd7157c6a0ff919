// Stand-in for Titanium's Kroll runtime on Rhino, which can't be had here: which prototype class
// serves which proxy class, and the making of a proxy's script object.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class KrollBindings {

	private static final Map<String, Class<? extends Proxy>> bindings = new HashMap<String, Class<? extends Proxy>>();

	public static void addExternalBinding(String proxyClassName, Class<? extends Proxy> prototypeClass) {
		bindings.put(proxyClassName, prototypeClass);
	}

	/**
	 * Makes the script object of a proxy. The first object made of a prototype class since its
	 * dispose() becomes that class's shared prototype and gets its methods.
	 */
	static Proxy bind(KrollProxy proxy, Scriptable scope) {
		Class<? extends Proxy> prototypeClass = bindings.get(proxy.getClass().getName());
		if (prototypeClass == null) {
			throw new IllegalArgumentException("No prototype is bound to " + proxy.getClass().getName());
		}
		try {
			if (prototypeClass.getMethod("getProxyPrototype").invoke(null) == null) {
				Proxy shared = prototypeClass.getDeclaredConstructor().newInstance();
				shared.setParentScope(scope);
				shared.activatePrototypeMap(shared.getMaxPrototypeId());
			}
			Proxy object = prototypeClass.getDeclaredConstructor().newInstance();
			object.setParentScope(scope);
			proxy.setRhinoObject(object);
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
