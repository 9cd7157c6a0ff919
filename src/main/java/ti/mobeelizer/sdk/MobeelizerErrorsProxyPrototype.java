/*
 * Exposes a Java MobeelizerErrorsProxy to Rhino JavaScript as an object with getErrors,
 * getFieldErrors, isFieldValid and isValid methods. The first plain instance becomes the shared
 * prototype, which links up to the base Kroll proxy prototype. Rhino turns property names into
 * numbered method slots through findPrototypeId and initPrototypeId, and tags each slot with the
 * class name. A JS call reaches execIdCall, which walks the receiver's prototype chain to an
 * instance of this class and dispatches by id. The chosen method then fetches the wrapped Java
 * proxy, converts arguments and results with TypeConverter, and rethrows any failure as a script
 * exception.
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

public class MobeelizerErrorsProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerErrorsProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;
    
    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerErrorsProxy";

    /** The static prototype object for the MobeelizerErrorsProxy class. */
    private static MobeelizerErrorsProxyPrototype mobeelizerErrorsProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerErrorsProxy class.
     *
     * @return MobeelizerErrorsProxyPrototype
     */
    public static MobeelizerErrorsProxyPrototype getProxyPrototype()
    {
        return mobeelizerErrorsProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerErrorsProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        mobeelizerErrorsProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerErrorsProxyPrototype instance.
     */
    public MobeelizerErrorsProxyPrototype()
    {
        // Only the first instance of exactly this class, built while the field is null, is stored
        // and registered. Subclass instances and any later instances leave the singleton as it is.
        // After dispose clears the field, the next such construction takes its place.
        if (mobeelizerErrorsProxyPrototype == null &&
               this.getClass().equals(MobeelizerErrorsProxyPrototype.class)) {
            mobeelizerErrorsProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The shared prototype links to the base Kroll prototype, and every other instance links
        // to the shared one, so lookups run from instance to shared prototype to base prototype.
        if (this == mobeelizerErrorsProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerErrorsProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerErrorsProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerErrorsProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        // Wraps a new Java MobeelizerErrorsProxy around this object's Rhino counterpart, passing
        // the constructor arguments and source URL along.
        return KrollProxy.createProxy(MobeelizerErrorsProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object getErrors(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getErrors()");
        }
        // Undefined only gives the variable a value for the catch path. throwAsScriptRuntimeEx
        // throws, so a failed call never returns it.
        Object __lastValue = Undefined.instance;
        try {
            // Here scope is the receiver that execIdCall found, not a lexical scope. A receiver
            // whose Java proxy is of another type fails with a ClassCastException, which the catch
            // rethrows to script.
            MobeelizerErrorsProxy __proxy
                = (MobeelizerErrorsProxy) ((Proxy) scope).getProxy();
            MobeelizerErrorProxy[] result = __proxy.getErrors();
            // The Java array of error proxies is converted to a JS value by TypeConverter, with
            // this prototype as the conversion scope.
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Takes one field name, and extra arguments are ignored. A call with no arguments throws
     * IllegalArgumentException, which script sees as a runtime error.
     */
    public Object getFieldErrors(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getFieldErrors()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerErrorsProxy __proxy
                = (MobeelizerErrorsProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("getFieldErrors: Invalid number of arguments. Expected 1 but got " + args.length);

            // Whatever JS value is passed first is converted to a Java string before the lookup.
            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);

            MobeelizerErrorProxy[] result = __proxy.getFieldErrors(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Same argument contract as getFieldErrors: at least one argument, and only the first is used
     * as the field name.
     */
    public Object isFieldValid(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "isFieldValid()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerErrorsProxy __proxy
                = (MobeelizerErrorsProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("isFieldValid: Invalid number of arguments. Expected 1 but got " + args.length);

            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);

            boolean result = __proxy.isFieldValid(param0);
            // The boolean is boxed and returned unchanged, and Rhino treats a Boolean as a JS
            // boolean.
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Takes no arguments, and any that are passed are ignored.
     */
    public Object isValid(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "isValid()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerErrorsProxy __proxy
                = (MobeelizerErrorsProxy) ((Proxy) scope).getProxy();
            boolean result = __proxy.isValid();
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_getErrors                                    =  2,
        Id_getFieldErrors                               =  3,
        Id_isFieldValid                                 =  4,
        Id_isValid                                      =  5;
    /**
     * MAX_PROTOTYPE_ID must equal the highest Id_ value, so that Rhino reserves method slots 1
     * through 5.
     */
    public static final int
        MAX_PROTOTYPE_ID                                =  5,
        MAX_INSTANCE_ID                                 =  -1;

    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }
    @Override
    protected int findPrototypeId(String s)
    {
        // An id of 0 tells Rhino the name is not one of these methods. For example, "getErrors"
        // has length 9, picks candidate "getErrors", matches and returns 2. "getEntity" also has
        // length 9, picks the same candidate, fails the comparison and returns 0.
        int id = 0;
        String X = null;
        // Candidate name is picked by length, then compared in full.
        switch (s.length()) {
          case 7:  X = "isValid";        id = Id_isValid;        break;
          case 9:  X = "getErrors";      id = Id_getErrors;      break;
          case 11: X = "constructor";    id = Id_constructor;    break;
          case 12: X = "isFieldValid";   id = Id_isFieldValid;   break;
          case 14: X = "getFieldErrors"; id = Id_getFieldErrors; break;
          default: break;
        }
        // The reference check is a shortcut for interned names, and equals settles every other
        // case. A length with no candidate leaves X null and id 0.
        if (X != null && X != s && !X.equals(s)) {
            id = 0;
        }
        return id;
    }
    @Override
    protected void initPrototypeId(int id)
    {
        String     name;
        int        arity;
        // arity sets the declared parameter count of each JS function. getFieldErrors and
        // isFieldValid take 1, and the rest take 0. Ids outside 1–5 go to the superclass.
        switch (id) {
          case Id_constructor:                      arity = 0; name = "constructor";                  break;
          case Id_getErrors:                        arity = 0; name = "getErrors";                    break;
          case Id_getFieldErrors:                   arity = 1; name = "getFieldErrors";               break;
          case Id_isFieldValid:                     arity = 1; name = "isFieldValid";                 break;
          case Id_isValid:                          arity = 0; name = "isValid";                      break;
          default:
            super.initPrototypeId(id);
            return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Functions not tagged with this class name belong to the base prototype and are handled
        // there.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerErrorsProxyPrototype)) {
            // Each step moves one link up the chain. If no instance is found, thisObj ends null
            // and the chosen method's getProxy call fails inside its try, surfacing as a script
            // error.
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        // The constructor id builds a new object through jsConstructor with the call's scope.
        // Every other id passes the found receiver as the method's scope argument.
        switch (id)
        {
          case Id_constructor:
          return jsConstructor(scope, args);
          case Id_getErrors:
            return getErrors(cx, thisObj, args);
          case Id_getFieldErrors:
            return getFieldErrors(cx, thisObj, args);
          case Id_isFieldValid:
            return isFieldValid(cx, thisObj, args);
          case Id_isValid:
            return isValid(cx, thisObj, args);
        } // end switch.
        // Reached only for an id tagged with this class that lies outside 1–5.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		// The same string tags each method function, which is how execIdCall recognises calls
		// meant for this class.
		return CLASS_TAG;
	}
}
