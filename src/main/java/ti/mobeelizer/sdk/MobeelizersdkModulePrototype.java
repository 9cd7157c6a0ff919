/*
 * Exposes a Java module to Rhino JavaScript through a prototype object whose script-callable
 * functions look up the calling module proxy, convert JavaScript arguments to Java values, and
 * forward the call to MobeelizersdkModule. Rhino resolves a property name to a numeric id with
 * findPrototypeId, registers the function with its name and arity in initPrototypeId, and routes
 * each call through execIdCall to the matching wrapper method. Every wrapper follows one pattern:
 * it casts the receiver to Proxy, fetches the module, rejects too few arguments, converts each
 * argument, calls the module, and turns any Throwable into a script runtime exception. The first
 * instance of exactly this class becomes a shared static prototype, and other instances chain
 * their lookups to it until dispose clears it. The constructor also publishes fifteen read-only
 * string constants for sync, login and communication results.
 */
package ti.mobeelizer.sdk;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.TiBlob;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class MobeelizersdkModulePrototype extends KrollModulePrototype {
	/**
	 * Read once when the class loads; each wrapper logs its own name at debug level only when this
	 * flag is set.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "MobeelizersdkModulePrototype";
	/**
	 * Tags every function that initPrototypeId registers, so execIdCall can tell its own functions
	 * from those of parent prototypes; it is also the class name reported to Rhino.
	 */
	private static final String CLASS_TAG = "MobeelizersdkModule";

 	/**
 	 * Returns the shared prototype, which is null before the first qualifying construction and
 	 * again after dispose.
 	 */
 	public static MobeelizersdkModulePrototype getProxyPrototype()
 	{
 		return mobeelizersdkModulePrototype;
 	}
 	
 	/**
 	 * Clearing the static reference lets the next construction of this exact class register itself
 	 * as the new shared prototype; instances that chain to the old one via getPrototype get null
 	 * until then.
 	 */
 	public static void dispose()
 	{
 		if (DBG) {
 			Log.d(TAG, "dispose()");
 		}
 		
 	 	mobeelizersdkModulePrototype = null;
 	}

 	/**
 	 * Shared prototype instance, set in the constructor and read by getPrototype and
 	 * getProxyPrototype.
 	 */
 	private static MobeelizersdkModulePrototype mobeelizersdkModulePrototype;
 	
 	public MobeelizersdkModulePrototype()
 	{
 		// Only the first instance whose runtime class is exactly this one takes the shared slot
 		// and is registered with KrollGeneratedBindings; subclass instances and later instances
 		// never replace it.
 		if (mobeelizersdkModulePrototype == null && this.getClass().equals(MobeelizersdkModulePrototype.class)) {
 		    mobeelizersdkModulePrototype = this;
 		    KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
 		}
        // Set on every instance, not only the shared one, so each is treated as a module
        // prototype.
        isModule = true;
        
	// Each putConst takes the script-visible name first and the string value last, so script
	// reading SYNC_STARTED gets "STARTED", and LOGIN_OK gets "OK"; all fifteen values are
	// distinct.
	putConst("SYNC_TASK_PERFORMED", this, "TASK_PERFORMED");
	putConst("SYNC_STARTED", this, "STARTED");
	putConst("LOGIN_OTHER_FAILURE", this, "OTHER_FAILURE");
	putConst("SYNC_FINISHED_WITH_SUCCESS", this, "FINISHED_WITH_SUCCESS");
	putConst("LOGIN_MISSING_CONNECTION_FAILURE", this, "MISSING_CONNECTION_FAILURE");
	putConst("SYNC_FINISHED_WITH_FAILURE", this, "FINISHED_WITH_FAILURE");
	putConst("SYNC_TASK_CREATED", this, "TASK_CREATED");
	putConst("SYNC_FILE_RECEIVED", this, "FILE_RECEIVED");
	putConst("SYNC_NONE", this, "NONE");
	putConst("COMMUNICATION_SUCCESS", this, "SUCCESS");
	putConst("SYNC_FILE_CREATED", this, "FILE_CREATED");
	putConst("LOGIN_CONNECTION_FAILURE", this, "CONNECTION_FAILURE");
	putConst("LOGIN_OK", this, "OK");
	putConst("LOGIN_AUTHENTICATION_FAILURE", this, "AUTHENTICATION_FAILURE");
	putConst("COMMUNICATION_FAILURE", this, "FAILURE");
 	}
 	
 	/**
 	 * The shared instance chains to the base module prototype, while any other instance chains to
 	 * the shared one, so method lookups on a fresh instance fall through to the functions
 	 * registered on the shared prototype.
 	 */
 	public Scriptable getPrototype()
 	{
 		if (this == mobeelizersdkModulePrototype) {
 			return KrollModulePrototype.getProxyPrototype();
 		} else {
 		 	return mobeelizersdkModulePrototype;
 		}
 	}
 	
 	/**
 	 * Names the base prototype class as this prototype's parent in the Kroll binding hierarchy.
 	 */
 	protected Class<? extends Proxy> getParent()
 	{
 		return KrollModulePrototype.class;
 	}
 	
 	/**
 	 * Creates the Java MobeelizersdkModule proxy for a script-side construction, bound to this
 	 * prototype's Rhino object and passing the creation URL and arguments through.
 	 */
 	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
 	{
 	    return KrollProxy.createProxy(MobeelizersdkModule.class, getRhinoObject(), args, creationUrl);
 	}

 	/**
 	 * The scope passed here is the receiver that execIdCall has already walked up to an instance
 	 * of this class; it is cast to Proxy to reach the module. Fewer than three arguments are
 	 * rejected, extra ones are ignored, and each of the three is converted to a Java string.
 	 */
 	public Object loginToInstanceAndWait(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "loginToInstanceAndWait()");
 		}
 		
 		// The cast runs before the argument count check, so a receiver that is not a Proxy fails
 		// with a cast error before any count message; either error is rethrown as a script
 		// exception by the catch.
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 3) {
 				throw new IllegalArgumentException("loginToInstanceAndWait: Invalid number of arguments. Expected 3 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
String arg2 = TypeConverter.jsObjectToJavaString(args[2], scope);
 			String result = _this.loginToInstanceAndWait(arg0, arg1, arg2);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		// Needed because Java cannot see that Context.throwAsScriptRuntimeEx always throws; normal
 		// completion returns from inside the try.
 		return Undefined.instance;
 	}
 	/**
 	 * Requires four arguments: three strings and a function; a fourth value that does not convert
 	 * to a KrollFunction fails the cast and reaches script as a runtime error. Returns nothing, so
 	 * execIdCall answers undefined.
 	 */
 	public void loginToInstance(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "loginToInstance()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 4) {
 				throw new IllegalArgumentException("loginToInstance: Invalid number of arguments. Expected 4 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
String arg2 = TypeConverter.jsObjectToJavaString(args[2], scope);
// The conversion result is cast directly, so the callback must be a JavaScript function and not,
// for example, a string naming one.
org.appcelerator.kroll.KrollFunction arg3 = (org.appcelerator.kroll.KrollFunction) TypeConverter.jsObjectToJavaObject(args[3], scope);
 			_this.loginToInstance(arg0, arg1, arg2, arg3);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 	}
 	/**
 	 * Takes no arguments, so any passed by script are ignored; the module's string result is
 	 * returned to script unchanged.
 	 */
 	public Object syncAllAndWait(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "syncAllAndWait()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			String result = _this.syncAllAndWait();
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * The primitive boolean is boxed to Boolean on return, which Rhino hands to script as a
 	 * JavaScript boolean.
 	 */
 	public Object isLoggedIn(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "isLoggedIn()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			boolean result = _this.isLoggedIn();
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	public Object checkSyncStatus(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "checkSyncStatus()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			String result = _this.checkSyncStatus();
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * The first argument is converted to a string and the second must convert to a TiBlob or the
 	 * cast fails; the file proxy result is wrapped with javaObjectToJsObject against this
 	 * prototype, unlike string results, which are returned directly.
 	 */
 	public Object createFile(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "createFile()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 2) {
 				throw new IllegalArgumentException("createFile: Invalid number of arguments. Expected 2 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
TiBlob arg1 = (TiBlob) TypeConverter.jsObjectToJavaObject(args[1], scope);
 			ti.mobeelizer.sdk.MobeelizerFileProxy result = _this.createFile(arg0, arg1);
 			return TypeConverter.javaObjectToJsObject(result, this);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes a notification dictionary, a group string and a device string, in that order, and
 	 * needs at least three arguments.
 	 */
 	public Object sendRemoteNotificationToGroupOnDevice(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sendRemoteNotificationToGroupOnDevice()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 3) {
 				throw new IllegalArgumentException("sendRemoteNotificationToGroupOnDevice: Invalid number of arguments. Expected 3 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollDict arg0;
// Only a Java null skips conversion and passes null to the module; any other value must convert to
// a HashMap, which is copied into a new KrollDict, or the cast fails and surfaces as a script
// error.
if (args[0] == null) {
    arg0 = null;
} else {
    arg0 = new org.appcelerator.kroll.KrollDict((java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], scope));
}
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
String arg2 = TypeConverter.jsObjectToJavaString(args[2], scope);
 			String result = _this.sendRemoteNotificationToGroupOnDevice(arg0, arg1, arg2);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Same dictionary handling as the group variant, followed by one string naming the device;
 	 * needs two arguments.
 	 */
 	public Object sendRemoteNotificationToDevice(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sendRemoteNotificationToDevice()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 2) {
 				throw new IllegalArgumentException("sendRemoteNotificationToDevice: Invalid number of arguments. Expected 2 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollDict arg0;
if (args[0] == null) {
    arg0 = null;
} else {
    arg0 = new org.appcelerator.kroll.KrollDict((java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], scope));
}
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
 			String result = _this.sendRemoteNotificationToDevice(arg0, arg1);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes a notification dictionary and a JavaScript array of user names, which is turned into a
 	 * Java String array before the module call.
 	 */
 	public Object sendRemoteNotificationToUsers(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sendRemoteNotificationToUsers()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 2) {
 				throw new IllegalArgumentException("sendRemoteNotificationToUsers: Invalid number of arguments. Expected 2 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollDict arg0;
if (args[0] == null) {
    arg0 = null;
} else {
    arg0 = new org.appcelerator.kroll.KrollDict((java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], scope));
}
String[] arg1;
// A value that is neither Scriptable nor null is logged at error level and rejected; passing the
// string "bob" instead of ["bob"] yields the message "Invalid value, expected type Scriptable,
// got: bob".
if ((!(args[1] instanceof Scriptable)) && (args[1]) != null) {
   String error = "Invalid value, expected type Scriptable, got: " + args[1];
   Log.e(TAG, error);
   throw new IllegalArgumentException(error);
}

// A null second argument passes the check above and is handed to the array converter as is.
arg1 = TypeConverter.jsArrayToJavaStringArray((Scriptable) args[1], scope);
 			String result = _this.sendRemoteNotificationToUsers(arg0, arg1);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Needs one argument, converted to a string, and returns the module's string result.
 	 */
 	public Object registerForRemoteNotifications(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "registerForRemoteNotifications()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 1) {
 				throw new IllegalArgumentException("registerForRemoteNotifications: Invalid number of arguments. Expected 1 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
 			String result = _this.registerForRemoteNotifications(arg0);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes no arguments; any passed are ignored.
 	 */
 	public Object unregisterForRemoteNotifications(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "unregisterForRemoteNotifications()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			String result = _this.unregisterForRemoteNotifications();
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Combines the users variant with a device: dictionary, array of user names checked as
 	 * Scriptable, then a device string, needing three arguments in all.
 	 */
 	public Object sendRemoteNotificationToUsersOnDevice(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sendRemoteNotificationToUsersOnDevice()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 3) {
 				throw new IllegalArgumentException("sendRemoteNotificationToUsersOnDevice: Invalid number of arguments. Expected 3 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollDict arg0;
if (args[0] == null) {
    arg0 = null;
} else {
    arg0 = new org.appcelerator.kroll.KrollDict((java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], scope));
}
String[] arg1;
if ((!(args[1] instanceof Scriptable)) && (args[1]) != null) {
   String error = "Invalid value, expected type Scriptable, got: " + args[1];
   Log.e(TAG, error);
   throw new IllegalArgumentException(error);
}

arg1 = TypeConverter.jsArrayToJavaStringArray((Scriptable) args[1], scope);
// The device string is converted only after the array check, so a bad array is reported before any
// problem with the third argument.
String arg2 = TypeConverter.jsObjectToJavaString(args[2], scope);
 			String result = _this.sendRemoteNotificationToUsersOnDevice(arg0, arg1, arg2);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Needs one argument, which must convert to a KrollFunction; the module receives it as a
 	 * callback and this wrapper returns nothing.
 	 */
 	public void syncAll(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "syncAll()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 1) {
 				throw new IllegalArgumentException("syncAll: Invalid number of arguments. Expected 1 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollFunction arg0 = (org.appcelerator.kroll.KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], scope);
 			_this.syncAll(arg0);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 	}
 	/**
 	 * Takes no arguments and returns nothing; execIdCall answers undefined.
 	 */
 	public void logout(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "logout()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			_this.logout();
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 	}
 	/**
 	 * Same shape as syncAll: one function argument handed to the module, no return value.
 	 */
 	public void sync(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sync()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 1) {
 				throw new IllegalArgumentException("sync: Invalid number of arguments. Expected 1 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollFunction arg0 = (org.appcelerator.kroll.KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], scope);
 			_this.sync(arg0);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 	}
 	/**
 	 * Takes no arguments; the database proxy returned by the module is wrapped for script with
 	 * this prototype as scope.
 	 */
 	public Object getDatabase(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "getDatabase()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			ti.mobeelizer.sdk.MobeelizerDatabaseProxy result = _this.getDatabase();
 			return TypeConverter.javaObjectToJsObject(result, this);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes a notification dictionary and a group string and needs both.
 	 */
 	public Object sendRemoteNotificationToGroup(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sendRemoteNotificationToGroup()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 2) {
 				throw new IllegalArgumentException("sendRemoteNotificationToGroup: Invalid number of arguments. Expected 2 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollDict arg0;
if (args[0] == null) {
    arg0 = null;
} else {
    arg0 = new org.appcelerator.kroll.KrollDict((java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], scope));
}
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
 			String result = _this.sendRemoteNotificationToGroup(arg0, arg1);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes no arguments and returns the module's string result directly.
 	 */
 	public Object syncAndWait(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "syncAndWait()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			String result = _this.syncAndWait();
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Needs one argument, which must convert to a KrollFunction, and forwards it to the module as
 	 * the listener.
 	 */
 	public void registerSyncStatusListener(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "registerSyncStatusListener()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 1) {
 				throw new IllegalArgumentException("registerSyncStatusListener: Invalid number of arguments. Expected 1 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollFunction arg0 = (org.appcelerator.kroll.KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], scope);
 			_this.registerSyncStatusListener(arg0);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 	}
 	/**
 	 * Needs three arguments: two strings and, last, a function that the module receives as its
 	 * callback.
 	 */
 	public void login(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "login()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 3) {
 				throw new IllegalArgumentException("login: Invalid number of arguments. Expected 3 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
org.appcelerator.kroll.KrollFunction arg2 = (org.appcelerator.kroll.KrollFunction) TypeConverter.jsObjectToJavaObject(args[2], scope);
 			_this.login(arg0, arg1, arg2);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 	}
 	/**
 	 * Takes two strings and returns a wrapped file proxy, converted the same way as in createFile.
 	 */
 	public Object getExistingFile(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "getExistingFile()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 2) {
 				throw new IllegalArgumentException("getExistingFile: Invalid number of arguments. Expected 2 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
 			ti.mobeelizer.sdk.MobeelizerFileProxy result = _this.getExistingFile(arg0, arg1);
 			return TypeConverter.javaObjectToJsObject(result, this);
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes only the notification dictionary; a Java null passes through as null.
 	 */
 	public Object sendRemoteNotification(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "sendRemoteNotification()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 1) {
 				throw new IllegalArgumentException("sendRemoteNotification: Invalid number of arguments. Expected 1 but got " + args.length);
 			}
 			org.appcelerator.kroll.KrollDict arg0;
if (args[0] == null) {
    arg0 = null;
} else {
    arg0 = new org.appcelerator.kroll.KrollDict((java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], scope));
}
 			String result = _this.sendRemoteNotification(arg0);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	/**
 	 * Takes two strings and returns the module's string result; fewer than two arguments is an
 	 * error.
 	 */
 	public Object loginAndWait(Context context, Scriptable scope, Object[] args)
 	{
 		if (DBG) {
 			Log.d(TAG, "loginAndWait()");
 		}
 		
 		try {
 			MobeelizersdkModule _this = (MobeelizersdkModule) ((Proxy) scope).getProxy();
 			if (args.length < 2) {
 				throw new IllegalArgumentException("loginAndWait: Invalid number of arguments. Expected 2 but got " + args.length);
 			}
 			String arg0 = TypeConverter.jsObjectToJavaString(args[0], scope);
String arg1 = TypeConverter.jsObjectToJavaString(args[1], scope);
 			String result = _this.loginAndWait(arg0, arg1);
 			return result;
 		} catch (Throwable t) {
 			Context.throwAsScriptRuntimeEx(t);
 		}
 		return Undefined.instance;
 	}
 	
 	// Prototype properties / methods
 	
    private static final int Id_constructor = 1,
		Id_loginToInstanceAndWait = 2,
		Id_loginToInstance = 3,
		Id_syncAllAndWait = 4,
		Id_isLoggedIn = 5,
		Id_checkSyncStatus = 6,
		Id_createFile = 7,
		Id_sendRemoteNotificationToGroupOnDevice = 8,
		Id_sendRemoteNotificationToDevice = 9,
		Id_sendRemoteNotificationToUsers = 10,
		Id_registerForRemoteNotifications = 11,
		Id_unregisterForRemoteNotifications = 12,
		Id_sendRemoteNotificationToUsersOnDevice = 13,
		Id_syncAll = 14,
		Id_logout = 15,
		Id_sync = 16,
		Id_getDatabase = 17,
		Id_sendRemoteNotificationToGroup = 18,
		Id_syncAndWait = 19,
		Id_registerSyncStatusListener = 20,
		Id_login = 21,
		Id_getExistingFile = 22,
		Id_sendRemoteNotification = 23,
		Id_loginAndWait = 24;
    /**
     * Must equal the highest id in the list above, 24, because the ids run contiguously from 1;
     * the instance maximum of -1 means no instance-level ids exist.
     */
    public static final int MAX_PROTOTYPE_ID   = 24,
        MAX_INSTANCE_ID    = -1;

 
	/**
	 * Tells Rhino the upper bound of this prototype's id range, so ids 1 through 24 can be
	 * initialized on demand.
	 */
	protected int getMaxPrototypeId() 
	{
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Picks one candidate name by string length, and where several names share a length, by one
	 * distinguishing character, then confirms with a full comparison. For "syncAll", length 7
	 * selects "syncAll" and returns 14; "syncALL" has the same length but fails the final
	 * comparison and yields 0.
	 */
	protected int findPrototypeId(String s)
	{
		int id = 0;
        L0: { id = 0; String X = null; int c;
            L: switch (s.length()) {
            case 4: X="sync";id=Id_sync; break L;
            case 5: X="login";id=Id_login; break L;
            case 6: X="logout";id=Id_logout; break L;
            case 7: X="syncAll";id=Id_syncAll; break L;
            // The two names of length ten differ already at their first character, 'c' or 'i'.
            case 10: c=s.charAt(0);
                if (c=='c') { X="createFile";id=Id_createFile; break L;}
                if (c=='i') { X="isLoggedIn";id=Id_isLoggedIn; break L;}
                break L;
            case 11: c=s.charAt(0);
                if (c=='c') { X="constructor";id=Id_constructor; break L;}
                if (c=='g') { X="getDatabase";id=Id_getDatabase; break L;}
                if (c=='s') { X="syncAndWait";id=Id_syncAndWait; break L;}
                break L;
            case 12: X="loginAndWait";id=Id_loginAndWait; break L;
            case 14: X="syncAllAndWait";id=Id_syncAllAndWait; break L;
            case 15: c=s.charAt(0);
                if (c=='c') { X="checkSyncStatus";id=Id_checkSyncStatus; break L;}
                if (c=='g') { X="getExistingFile";id=Id_getExistingFile; break L;}
                if (c=='l') { X="loginToInstance";id=Id_loginToInstance; break L;}
                break L;
            case 22: c=s.charAt(0);
                if (c=='l') { X="loginToInstanceAndWait";id=Id_loginToInstanceAndWait; break L;}
                if (c=='s') { X="sendRemoteNotification";id=Id_sendRemoteNotification; break L;}
                break L;
            case 26: X="registerSyncStatusListener";id=Id_registerSyncStatusListener; break L;
            // Both names of length 29 share their first 24 characters, so the character at index
            // 24, 'G' or 'U', is the first place they differ.
            case 29: c=s.charAt(24);
                if (c=='G') { X="sendRemoteNotificationToGroup";id=Id_sendRemoteNotificationToGroup; break L;}
                if (c=='U') { X="sendRemoteNotificationToUsers";id=Id_sendRemoteNotificationToUsers; break L;}
                break L;
            case 30: c=s.charAt(0);
                if (c=='r') { X="registerForRemoteNotifications";id=Id_registerForRemoteNotifications; break L;}
                if (c=='s') { X="sendRemoteNotificationToDevice";id=Id_sendRemoteNotificationToDevice; break L;}
                break L;
            case 32: X="unregisterForRemoteNotifications";id=Id_unregisterForRemoteNotifications; break L;
            // The same index 24 also splits the two names of length 37, which extend the group and
            // users variants.
            case 37: c=s.charAt(24);
                if (c=='G') { X="sendRemoteNotificationToGroupOnDevice";id=Id_sendRemoteNotificationToGroupOnDevice; break L;}
                if (c=='U') { X="sendRemoteNotificationToUsersOnDevice";id=Id_sendRemoteNotificationToUsersOnDevice; break L;}
                break L;
            }
            // A length with no case leaves X null and the id 0, meaning the name is not a member
            // here; the identity test skips equals when the caller passes the same string
            // instance.
            if (X!=null && X!=s && !X.equals(s)) id = 0;
            break L0;
        }

        return id;

	}

    /**
     * The arity given to each function equals the minimum argument count its wrapper checks, for
     * example 4 for loginToInstance, and 0 for wrappers that read no arguments.
     */
    @Override
    protected void initPrototypeId(int id)
    {
        String name;
        int arity;
        switch (id) {
            case Id_constructor: arity=0; name="constructor"; break;
            case Id_loginToInstanceAndWait: arity=3; name="loginToInstanceAndWait"; break;
            case Id_loginToInstance: arity=4; name="loginToInstance"; break;
            case Id_syncAllAndWait: arity=0; name="syncAllAndWait"; break;
            case Id_isLoggedIn: arity=0; name="isLoggedIn"; break;
            case Id_checkSyncStatus: arity=0; name="checkSyncStatus"; break;
            case Id_createFile: arity=2; name="createFile"; break;
            case Id_sendRemoteNotificationToGroupOnDevice: arity=3; name="sendRemoteNotificationToGroupOnDevice"; break;
            case Id_sendRemoteNotificationToDevice: arity=2; name="sendRemoteNotificationToDevice"; break;
            case Id_sendRemoteNotificationToUsers: arity=2; name="sendRemoteNotificationToUsers"; break;
            case Id_registerForRemoteNotifications: arity=1; name="registerForRemoteNotifications"; break;
            case Id_unregisterForRemoteNotifications: arity=0; name="unregisterForRemoteNotifications"; break;
            case Id_sendRemoteNotificationToUsersOnDevice: arity=3; name="sendRemoteNotificationToUsersOnDevice"; break;
            case Id_syncAll: arity=1; name="syncAll"; break;
            case Id_logout: arity=0; name="logout"; break;
            case Id_sync: arity=1; name="sync"; break;
            case Id_getDatabase: arity=0; name="getDatabase"; break;
            case Id_sendRemoteNotificationToGroup: arity=2; name="sendRemoteNotificationToGroup"; break;
            case Id_syncAndWait: arity=0; name="syncAndWait"; break;
            case Id_registerSyncStatusListener: arity=1; name="registerSyncStatusListener"; break;
            case Id_login: arity=3; name="login"; break;
            case Id_getExistingFile: arity=2; name="getExistingFile"; break;
            case Id_sendRemoteNotification: arity=1; name="sendRemoteNotification"; break;
            case Id_loginAndWait: arity=2; name="loginAndWait"; break;
            // Ids outside this class's list are passed to the superclass to initialize.
            default: super.initPrototypeId(id); return;
        }
        // Registers the function under CLASS_TAG, which is what lets execIdCall recognize it later
        // through hasTag.
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    /**
     * Dispatches a call on a registered function: it first checks the function's tag, then finds
     * the receiver of this class, then switches on the function's id.
     */
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // if f's scope is not our type search
        // the chain in case of super prototypes.
        if (!f.hasTag(CLASS_TAG)) {
        	return super.execIdCall(f, cx, scope, thisObj, args);
        }

        // A receiver that only inherits from this prototype is walked up its prototype chain until
        // an instance of this class is found; if none exists, thisObj ends null and the wrapper's
        // getProxy call throws a NullPointerException, rethrown as a script error.
        while (thisObj != null && !(thisObj instanceof MobeelizersdkModulePrototype)) {
        	thisObj = thisObj.getPrototype();
        }
        
		// The id is the one passed to initPrototypeMethod when the function was registered.
		int id = f.methodId();
		switch (id)
		{
		// The constructor id uses the inherited jsConstructor and gets the unresolved scope rather
		// than the walked receiver.
		case Id_constructor:
		return jsConstructor(scope, args);
		case Id_loginToInstanceAndWait:
		return loginToInstanceAndWait(cx, thisObj, args);
		case Id_loginToInstance:
		// Wrappers that return nothing are followed by an explicit undefined so the script always
		// receives a value.
		loginToInstance(cx, thisObj, args);
		return Undefined.instance;
		case Id_syncAllAndWait:
		return syncAllAndWait(cx, thisObj, args);
		case Id_isLoggedIn:
		return isLoggedIn(cx, thisObj, args);
		case Id_checkSyncStatus:
		return checkSyncStatus(cx, thisObj, args);
		case Id_createFile:
		return createFile(cx, thisObj, args);
		case Id_sendRemoteNotificationToGroupOnDevice:
		return sendRemoteNotificationToGroupOnDevice(cx, thisObj, args);
		case Id_sendRemoteNotificationToDevice:
		return sendRemoteNotificationToDevice(cx, thisObj, args);
		case Id_sendRemoteNotificationToUsers:
		return sendRemoteNotificationToUsers(cx, thisObj, args);
		case Id_registerForRemoteNotifications:
		return registerForRemoteNotifications(cx, thisObj, args);
		case Id_unregisterForRemoteNotifications:
		return unregisterForRemoteNotifications(cx, thisObj, args);
		case Id_sendRemoteNotificationToUsersOnDevice:
		return sendRemoteNotificationToUsersOnDevice(cx, thisObj, args);
		case Id_syncAll:
		syncAll(cx, thisObj, args);
		return Undefined.instance;
		case Id_logout:
		logout(cx, thisObj, args);
		return Undefined.instance;
		case Id_sync:
		sync(cx, thisObj, args);
		return Undefined.instance;
		case Id_getDatabase:
		return getDatabase(cx, thisObj, args);
		case Id_sendRemoteNotificationToGroup:
		return sendRemoteNotificationToGroup(cx, thisObj, args);
		case Id_syncAndWait:
		return syncAndWait(cx, thisObj, args);
		case Id_registerSyncStatusListener:
		registerSyncStatusListener(cx, thisObj, args);
		return Undefined.instance;
		case Id_login:
		login(cx, thisObj, args);
		return Undefined.instance;
		case Id_getExistingFile:
		return getExistingFile(cx, thisObj, args);
		case Id_sendRemoteNotification:
		return sendRemoteNotification(cx, thisObj, args);
		case Id_loginAndWait:
		return loginAndWait(cx, thisObj, args);
		// An id tagged with this class but absent from the switch is rejected, with the id number
		// as the exception message.
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}


	/**
	 * Reports the same string used to tag this class's functions as Rhino's class name.
	 */
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
