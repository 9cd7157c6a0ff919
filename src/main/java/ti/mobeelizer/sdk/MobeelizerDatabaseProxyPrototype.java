/*
 * Exposes a database proxy's methods and two properties, Order and Restriction, to Rhino
 * JavaScript as a prototype object. Rhino turns a property name into a numeric id through
 * findPrototypeId or findInstanceIdInfo. initPrototypeId registers each method with its name and
 * arity under CLASS_TAG, and execIdCall later routes any call carrying that tag to the matching
 * wrapper. Each wrapper checks the argument count, converts the JavaScript arguments to Java
 * strings or objects, calls the same-named method on the MobeelizerDatabaseProxy behind thisObj,
 * and converts the result back, rethrowing any Throwable as a script runtime exception. The first
 * instance of exactly this class becomes a static shared prototype that other instances chain to,
 * until dispose clears it.
 */
package ti.mobeelizer.sdk;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class MobeelizerDatabaseProxyPrototype extends KrollProxyPrototype {

	/**
	 * Gates every debug log call in this class, so the logging costs nothing when TiConfig.LOGD is
	 * off.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "MobeelizerDatabaseProxyPrototype";
	private static final String CLASS_TAG = "MobeelizerDatabaseProxy";

	/**
	 * Set by the first constructor call on exactly this class, returned by getProxyPrototype, used
	 * by getPrototype to build the chain, and nulled by dispose.
	 */
	private static MobeelizerDatabaseProxyPrototype mobeelizerDatabaseProxyPrototype;

	/**
	 * Method ids 1 to 11 must agree with the cases in findPrototypeId, initPrototypeId and
	 * execIdCall, and MAX_PROTOTYPE_ID must equal the highest of them; instance ids are added to
	 * ISTART before being handed to Rhino.
	 */
	private static final int
		// Prototype table ids.
		Id_constructor = 1,
		Id_count = 2,
		Id_remove = 3,
		Id_findOne = 4,
		Id_save = 5,
		Id_entity = 6,
		Id_removeObject = 7,
		Id_exists = 8,
		Id_list = 9,
		Id_find = 10,
		Id_removeAll = 11,
		MAX_PROTOTYPE_ID = 11,

		// Instance property table ids.
		ISTART = 0,
		Id_Order = 1,
		Id_Restriction = 2,
		MAX_INSTANCE_ID = 2;

	public static MobeelizerDatabaseProxyPrototype getProxyPrototype() {
		return mobeelizerDatabaseProxyPrototype;
	}

	/**
	 * Once this has run, getProxyPrototype returns null, and the next instance constructed becomes
	 * the shared prototype again.
	 */
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		mobeelizerDatabaseProxyPrototype = null;
	}

	public MobeelizerDatabaseProxyPrototype() {
		// The class check keeps a subclass instance from claiming the shared slot, and the null
		// check keeps later instances from replacing the first one.
		if (mobeelizerDatabaseProxyPrototype == null && getClass().equals(MobeelizerDatabaseProxyPrototype.class)) {
			mobeelizerDatabaseProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype() {
		// The shared prototype links up to the base Kroll prototype, while every other instance
		// links to the shared one, so method and property lookups on any instance reach this
		// class's tables.
		if (this == mobeelizerDatabaseProxyPrototype) {
			return KrollProxyPrototype.getProxyPrototype();
		} else {
			return mobeelizerDatabaseProxyPrototype;
		}
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		// Builds the Java-side MobeelizerDatabaseProxy bound to this Rhino object, passing on the
		// constructor arguments and the creation URL.
		return KrollProxy.createProxy(MobeelizerDatabaseProxy.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Takes an entity name in args[0] and returns the proxy's long count, autoboxed to a Long.
	 */
	public Object count(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "count()");
		}
		try {
			// thisObj has already been moved up the prototype chain by execIdCall. If it is null
			// or of the wrong type, the resulting exception is caught below and reported as a
			// script error.
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("count: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			long javaResult = proxy.count(entityName);
			return javaResult;
		}
		catch (Throwable throwable) {
			// throwAsScriptRuntimeEx always throws, so the return after the catch only gives Java
			// the return path it requires.
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	/**
	 * Takes an entity name and an id, both converted to strings. Nothing is returned; execIdCall
	 * supplies undefined.
	 */
	public void remove(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "remove()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 2) {
				throw new IllegalArgumentException("remove: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			String id = TypeConverter.jsObjectToJavaString(args[1], thisObj);
			proxy.remove(entityName, id);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
	}

	public Object findOne(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "findOne()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 2) {
				throw new IllegalArgumentException("findOne: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			String id = TypeConverter.jsObjectToJavaString(args[1], thisObj);
			MobeelizerEntityProxy javaResult = proxy.findOne(entityName, id);
			// The entity proxy is wrapped for JavaScript using this prototype as the scope.
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	/**
	 * Takes one entity proxy and returns the proxy's MobeelizerErrorsProxy, wrapped for
	 * JavaScript.
	 */
	public Object save(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "save()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("save: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Only a Proxy or null gets past this check. A plain script value such as a string or
			// a number is logged and rejected before any conversion is attempted.
			if (!(args[0] instanceof Proxy) && !(args[0] == null)) {
				String error = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, error);
				throw new IllegalArgumentException(error);
			}
			// A Proxy that wraps some other Java type fails this cast; the catch below turns the
			// failure into a script error.
			MobeelizerEntityProxy entity = (MobeelizerEntityProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			MobeelizerErrorsProxy javaResult = proxy.save(entity);
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	public Object entity(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "entity()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("entity: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			MobeelizerEntityProxy javaResult = proxy.entity(entityName);
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	public void removeObject(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "removeObject()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("removeObject: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Applies the same Proxy-or-null check as save, for the same reason.
			if (!(args[0] instanceof Proxy) && !(args[0] == null)) {
				String error = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, error);
				throw new IllegalArgumentException(error);
			}
			MobeelizerEntityProxy entity = (MobeelizerEntityProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.removeObject(entity);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
	}

	public Object exists(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "exists()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 2) {
				throw new IllegalArgumentException("exists: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			String id = TypeConverter.jsObjectToJavaString(args[1], thisObj);
			boolean javaResult = proxy.exists(entityName, id);
			// The boolean is autoboxed, and Rhino sees it as a script boolean.
			return javaResult;
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	public Object list(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "list()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("list: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			MobeelizerEntityProxy[] javaResult = proxy.list(entityName);
			// The Java array of entity proxies is converted as a whole into a script value.
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	public Object find(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "find()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("find: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			// Returns the criteria builder proxy for the entity, wrapped for script use.
			MobeelizerCriteriaBuilderProxy javaResult = proxy.find(entityName);
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
		return Undefined.instance;
	}

	public void removeAll(Context context, final Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "removeAll()");
		}
		try {
			MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("removeAll: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			String entityName = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.removeAll(entityName);
		}
		catch (Throwable throwable) {
			Context.throwAsScriptRuntimeEx(throwable);
		}
	}

	/**
	 * Called from getInstanceIdValue on the prototype found from the lookup start. It reads from
	 * the Java proxy bound to that prototype object, not from a thisObj argument.
	 */
	public Proxy getter_Order() {
		if (DBG) {
			Log.d(TAG, "get Order");
		}
		MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy) getProxy();
		MobeelizerOrderProxy javaResult = proxy.getOrder();
		return (Proxy)TypeConverter.javaObjectToJsObject(javaResult, this);
	}

	public Proxy getter_Restriction() {
		if (DBG) {
			Log.d(TAG, "get Restriction");
		}
		MobeelizerDatabaseProxy proxy = (MobeelizerDatabaseProxy) getProxy();
		MobeelizerRestrictionProxy javaResult = proxy.getRestriction();
		return (Proxy)TypeConverter.javaObjectToJsObject(javaResult, this);
	}

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Picks a candidate by name length, and by one telling character where several names share a
	 * length, then confirms it with a full comparison. For example, "exists" has length 6 and 'x'
	 * at index 1, giving Id_exists. "events" also has length 6, but its 'v' matches no case, so
	 * expected stays null and the result is 0.
	 */
	@Override
	protected int findPrototypeId(String name) {
		int id = 0;
		String expected = null;
		switch(name.length()) {
			case 4:
				switch(name.charAt(0)) {
					case 'f':
						expected = "find";
						id = Id_find;
						break;
					case 'l':
						expected = "list";
						id = Id_list;
						break;
					case 's':
						expected = "save";
						id = Id_save;
						break;
				}
				break;
			case 5:
				expected = "count";
				id = Id_count;
				break;
			case 6:
				switch(name.charAt(1)) {
					case 'e':
						expected = "remove";
						id = Id_remove;
						break;
					case 'n':
						expected = "entity";
						id = Id_entity;
						break;
					case 'x':
						expected = "exists";
						id = Id_exists;
						break;
				}
				break;
			case 7:
				expected = "findOne";
				id = Id_findOne;
				break;
			case 9:
				expected = "removeAll";
				id = Id_removeAll;
				break;
			case 11:
				expected = "constructor";
				id = Id_constructor;
				break;
			case 12:
				expected = "removeObject";
				id = Id_removeObject;
				break;
		}

		// The identity test is a quick match for the same string instance before equals runs. A
		// candidate that fails both, such as "remova" against "remove", falls back to 0, meaning
		// the name is not in this table.
		if (expected != null && expected != name && !expected.equals(name)) {
			id = 0;
		}

		return id;
	}

	/**
	 * Arity becomes the JavaScript function's declared length. Ids not listed here belong to the
	 * parent table and go to super.
	 */
	@Override
	protected void initPrototypeId(int id) {
		int arity;
		String name;
		switch (id) {
			case Id_constructor:
				arity = 0;
				name = "constructor";
				break;
			case Id_count:
				arity = 1;
				name = "count";
				break;
			case Id_remove:
				arity = 2;
				name = "remove";
				break;
			case Id_findOne:
				arity = 2;
				name = "findOne";
				break;
			case Id_save:
				arity = 1;
				name = "save";
				break;
			case Id_entity:
				arity = 1;
				name = "entity";
				break;
			case Id_removeObject:
				arity = 1;
				name = "removeObject";
				break;
			case Id_exists:
				arity = 2;
				name = "exists";
				break;
			case Id_list:
				arity = 1;
				name = "list";
				break;
			case Id_find:
				arity = 1;
				name = "find";
				break;
			case Id_removeAll:
				arity = 1;
				name = "removeAll";
				break;
			default:
				super.initPrototypeId(id);
				return;
		}
		// Registering under CLASS_TAG is what lets execIdCall recognise these functions later.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		// Functions registered by the parent carry a different tag and are handed back to it
		// unchanged.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		// A call may arrive on an object further down the chain; this walks up to the first object
		// of this prototype class. If none is found, thisObj ends as null and the wrapper reports
		// a script error.
		while (thisObj != null && !(thisObj instanceof MobeelizerDatabaseProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}

		int id = f.methodId();
		switch(id) {
			case Id_constructor:
				return jsConstructor(scope, args);
			case Id_count:
				return count(cx, thisObj, args);
			case Id_remove:
				// The three void wrappers all return undefined to the script.
				remove(cx, thisObj, args);
				return Undefined.instance;
			case Id_findOne:
				return findOne(cx, thisObj, args);
			case Id_save:
				return save(cx, thisObj, args);
			case Id_entity:
				return entity(cx, thisObj, args);
			case Id_removeObject:
				removeObject(cx, thisObj, args);
				return Undefined.instance;
			case Id_exists:
				return exists(cx, thisObj, args);
			case Id_list:
				return list(cx, thisObj, args);
			case Id_find:
				return find(cx, thisObj, args);
			case Id_removeAll:
				removeAll(cx, thisObj, args);
				return Undefined.instance;
		}
		// An id under this class's tag that matches no case is treated as an internal
		// inconsistency.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	protected int getMaxInstanceId() { return MAX_INSTANCE_ID; }

	/**
	 * Length 5 or 11 selects a candidate, which is then confirmed by full comparison. "Order"
	 * gives id 1, encoded as instanceIdInfo(PERMANENT, 1), so the property cannot be deleted from
	 * the object.
	 */
	@Override
	protected int findInstanceIdInfo(String name) {
		int id = 0;
		String expected = null;
		int nameLength = name.length();
		if (nameLength == 5) {
			expected = "Order";
			id = Id_Order;
		} else if (nameLength == 11) {
			expected = "Restriction";
			id = Id_Restriction;
		}
		if (expected != null && expected != name && !expected.equals(name)) {
			id = 0;
		}
		// A name that is not one of the two properties returns 0 so Rhino looks elsewhere.
		if (id == 0) return id;
		return instanceIdInfo(PERMANENT, ISTART + id);
	}

	@Override
	protected String getInstanceIdName(int id) {
		switch (id) {
			case Id_Order:
				return "Order";
			case Id_Restriction:
				return "Restriction";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		// Falls back to this prototype when no object of this class is found on the chain from
		// start.
		MobeelizerDatabaseProxyPrototype proxy = this;
		while (start != null && !(start instanceof MobeelizerDatabaseProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof MobeelizerDatabaseProxyPrototype) {
			proxy = (MobeelizerDatabaseProxyPrototype) start;
		}
		switch (id) {
			case Id_Order:
				return proxy.getter_Order();
			case Id_Restriction:
				return proxy.getter_Restriction();
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	/**
	 * Resolves the target prototype the same way as getInstanceIdValue. It then stores the value
	 * under the property name before calling onPropertyChanged, so the listener sees the new value
	 * already stored.
	 */
	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		MobeelizerDatabaseProxyPrototype proxy = this;
		while (start != null && !(start instanceof MobeelizerDatabaseProxyPrototype)) {
			start = start.getPrototype();
		}

		if (start instanceof MobeelizerDatabaseProxyPrototype) {
			proxy = (MobeelizerDatabaseProxyPrototype) start;
		}

		switch (id) {
			case Id_Order:
				proxy.setProperty("Order", value);
				proxy.onPropertyChanged("Order", value);
				break;
			case Id_Restriction:
				proxy.setProperty("Restriction", value);
				proxy.onPropertyChanged("Restriction", value);
				break;
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
