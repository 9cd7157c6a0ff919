// Stand-in for Titanium's Kroll runtime on Rhino, which can't be had here: the script object of a
// Java proxy. A prototype class's shared object holds its methods; each proxy's own object chains
// to it, and reads and writes the proxy's property map for names that no id of its class holds.
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public abstract class Proxy extends IdScriptableObject {

	private KrollProxy proxy;

	public KrollProxy getProxy() {
		return proxy;
	}

	public void setProxy(KrollProxy proxy) {
		this.proxy = proxy;
	}

	public Scriptable getRhinoObject() {
		return this;
	}

	protected Class<? extends Proxy> getParent() {
		return null;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		throw new UnsupportedOperationException(getClassName() + " makes no proxy");
	}

	protected int getMaxPrototypeId() {
		return 0;
	}

	/** A script's call of a prototype's constructor: a new object with a new proxy. */
	protected Object jsConstructor(Scriptable scope, Object[] args) {
		try {
			Proxy object = getClass().getDeclaredConstructor().newInstance();
			object.setParentScope(ScriptableObject.getTopLevelScope(scope));
			object.createProxy(null, args);
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	@Override
	public Object get(String name, Scriptable start) {
		int info = findInstanceIdInfo(name);
		if (info != 0) {
			return getInstanceIdValue(info & 0xFFFF, start);
		}
		Object value = super.get(name, start);
		if (value == NOT_FOUND && proxy != null && proxy.getProperties().containsKey(name)) {
			value = TypeConverter.javaObjectToJsObject(proxy.getProperties().get(name), this);
		}
		return value;
	}

	@Override
	public void put(String name, Scriptable start, Object value) {
		int info = findInstanceIdInfo(name);
		if (info != 0) {
			setInstanceIdValue(info & 0xFFFF, start, value);
		} else if (proxy != null) {
			setProperty(name, value);
		} else {
			super.put(name, start, value);
		}
	}

	protected Object getInstanceIdValue(int id, Scriptable start) {
		return super.getInstanceIdValue(id);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		super.setInstanceIdValue(id, value);
	}

	public void setProperty(String name, Object value) {
		proxy.setProperty(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	/** The host tells the Java proxy of a change here; this module's proxies take no notice. */
	public void onPropertyChanged(String name, Object value) {
	}
}
