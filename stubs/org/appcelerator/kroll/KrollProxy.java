// Stand-in for Titanium's Kroll runtime, which can't be had here: a Java object that scripts see,
// with the property map that script properties of no method's name read and write.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport {

	private final KrollDict properties = new KrollDict();

	private Proxy rhinoObject;

	/**
	 * Makes a proxy of the given class for a script object that a script constructed; the
	 * creation arguments are not used by this module's proxies.
	 */
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject, Object[] args, String creationUrl) {
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			proxy.setRhinoObject((Proxy) rhinoObject);
			return proxy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + proxyClass.getName(), e);
		}
	}

	public KrollDict getProperties() {
		return properties;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	/** The one script object of this proxy, or null before a script has seen it. */
	public Proxy getRhinoObject() {
		return rhinoObject;
	}

	public void setRhinoObject(Proxy rhinoObject) {
		this.rhinoObject = rhinoObject;
		rhinoObject.setProxy(this);
	}
}
