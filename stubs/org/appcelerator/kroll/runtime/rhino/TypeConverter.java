// Stand-in for Titanium's Kroll runtime on Rhino, which can't be had here: values between scripts
// and Java. Proxies go to their script objects and back; arrays to Java arrays and back; dates to
// java.util.Date and back; plain objects to HashMap; functions to KrollFunction; other Java
// objects, such as blobs, are wrapped.
package org.appcelerator.kroll.runtime.rhino;

import java.util.Date;
import java.util.HashMap;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

public class TypeConverter {

	public static String jsObjectToJavaString(Object value, Scriptable scope) {
		return value == null || Undefined.isUndefined(value) ? null : Context.toString(value);
	}

	public static String[] jsArrayToJavaStringArray(Scriptable array, Scriptable scope) {
		if (array == null) {
			return null;
		}
		Object[] elements = Context.getCurrentContext().getElements(array);
		String[] result = new String[elements.length];
		for (int i = 0; i < elements.length; i++) {
			result[i] = jsObjectToJavaString(elements[i], scope);
		}
		return result;
	}

	public static Object jsObjectToJavaObject(Object value, Scriptable scope) {
		if (value == null || Undefined.isUndefined(value)) {
			return null;
		} else if (value instanceof CharSequence) {
			return value.toString();
		} else if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		} else if (value instanceof Proxy) {
			return ((Proxy) value).getProxy();
		} else if (value instanceof Function) {
			Function function = (Function) value;
			Scriptable top = ScriptableObject.getTopLevelScope(scope);
			return (KrollFunction) args -> {
				Object[] jsArgs = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					jsArgs[i] = javaObjectToJsObject(args[i], top);
				}
				return jsObjectToJavaObject(function.call(Context.getCurrentContext(), top, top, jsArgs), top);
			};
		} else if (value instanceof NativeArray) {
			Object[] elements = Context.getCurrentContext().getElements((Scriptable) value);
			for (int i = 0; i < elements.length; i++) {
				elements[i] = jsObjectToJavaObject(elements[i], scope);
			}
			return elements;
		} else if (value instanceof Scriptable && "Date".equals(((Scriptable) value).getClassName())) {
			return new Date((long) Context.toNumber(value));
		} else if (value instanceof Scriptable) {
			Scriptable object = (Scriptable) value;
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Object id : object.getIds()) {
				map.put(id.toString(), jsObjectToJavaObject(ScriptableObject.getProperty(object, id.toString()), scope));
			}
			return map;
		}
		return value;
	}

	public static Object javaObjectToJsObject(Object value, Scriptable scope) {
		Scriptable top = ScriptableObject.getTopLevelScope(scope);
		if (value instanceof KrollProxy) {
			KrollProxy proxy = (KrollProxy) value;
			return proxy.getRhinoObject() != null ? proxy.getRhinoObject() : KrollBindings.bind(proxy, top);
		} else if (value instanceof Object[]) {
			Object[] array = (Object[]) value;
			Object[] elements = new Object[array.length];
			for (int i = 0; i < array.length; i++) {
				elements[i] = javaObjectToJsObject(array[i], top);
			}
			return Context.getCurrentContext().newArray(top, elements);
		} else if (value instanceof Date) {
			return Context.getCurrentContext().newObject(top, "Date", new Object[] { (double) ((Date) value).getTime() });
		}
		return Context.javaToJS(value, top);
	}
}
