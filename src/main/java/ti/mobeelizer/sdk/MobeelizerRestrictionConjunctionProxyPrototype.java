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

/**
 * Rhino prototype exposing the JS methods of MobeelizerRestrictionConjunctionProxy; each method is looked
 * up by an id from findPrototypeId and dispatched in execIdCall.
 */
public class MobeelizerRestrictionConjunctionProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerRestrictionConjunctionProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerRestrictionConjunctionProxy";

    /** The static prototype object for the MobeelizerRestrictionConjunctionProxy class. */
    private static MobeelizerRestrictionConjunctionProxyPrototype mobeelizerRestrictionConjunctionProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerRestrictionConjunctionProxy class.
     *
     * @return MobeelizerRestrictionConjunctionProxyPrototype
     */
    public static MobeelizerRestrictionConjunctionProxyPrototype getProxyPrototype()
    {
        return mobeelizerRestrictionConjunctionProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerRestrictionConjunctionProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        // Once cleared, getProxyPrototype returns null until another instance of this class is
        // constructed.
        mobeelizerRestrictionConjunctionProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerRestrictionConjunctionProxyPrototype instance.
     */
    public MobeelizerRestrictionConjunctionProxyPrototype()
    {
        // Only the first instance of exactly this class becomes the shared prototype and is
        // registered; later instances and subclasses leave it as it is.
        if (mobeelizerRestrictionConjunctionProxyPrototype == null &&
               this.getClass().equals(MobeelizerRestrictionConjunctionProxyPrototype.class)) {
            mobeelizerRestrictionConjunctionProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The shared instance chains to the Kroll base prototype, and every other instance chains
        // to the shared one, which holds the methods.
        if (this == mobeelizerRestrictionConjunctionProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerRestrictionConjunctionProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerRestrictionConjunctionProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerRestrictionConjunctionProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        return KrollProxy.createProxy(MobeelizerRestrictionConjunctionProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object add(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "add()");
        }
        Object __lastValue = Undefined.instance;
        try {
            // scope is the object execIdCall found on the prototype chain; if none was found it is
            // null, and the call fails here as a script error.
            MobeelizerRestrictionConjunctionProxy __proxy
                = (MobeelizerRestrictionConjunctionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("add: Invalid number of arguments. Expected 1 but got " + args.length);

            // Strings, numbers and other non-proxy values are rejected before conversion;
            // arguments after the first are ignored.
            if (!(args[0] instanceof Proxy) && !(args[0] == null)) {
                String error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            MobeelizerRestrictionProxy param0 = (MobeelizerRestrictionProxy) TypeConverter.jsObjectToJavaObject(args[0], scope);

            // The same junction comes back, so a script can write add(a).add(b).
            MobeelizerRestrictionConjunctionProxy result = __proxy.add(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            // Any Java failure, including a failed cast of the argument, is rethrown as a script
            // exception the caller can catch.
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_add                                          =  2;
    public static final int
        MAX_PROTOTYPE_ID                                =  2,
        MAX_INSTANCE_ID                                 =  -1;

    /**
     * Must equal the highest Id above; method ids run from 1 to this value.
     */
    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }
    @Override
    protected int findPrototypeId(String s)
    {
        // The length picks one candidate name and the full compare rejects other names of that
        // length: "abc" has length 3, gets X = "add", fails equals and yields 0, meaning no method
        // here.
        int id = 0;
        String X = null;
        switch (s.length()) {
          case 3: X = "add"; id = Id_add; break;
          case 11: X = "constructor"; id = Id_constructor; break;
          default: break;
        }
        // The identity test skips equals when the name is the very same string instance.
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
        // The arity becomes the script function's length; ids not listed here go to the parent
        // prototype.
        switch (id) {
          case Id_constructor:                      arity = 0; name = "constructor";                break;
          case Id_add:                              arity = 1; name = "add";                        break;
          default:
            super.initPrototypeId(id);
            return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Functions without this tag belong to a parent prototype and are handled there.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerRestrictionConjunctionProxyPrototype)) {
            // Climbs from the receiver to the object built from this prototype, since the methods
            // cast it to reach the Java proxy.
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        switch (id)
        {
          case Id_constructor:
          return jsConstructor(scope, args);
          case Id_add:
            return add(cx, thisObj, args);
        } // end switch.
        // Reached only for an id carrying this tag that the switch does not list; the message
        // holds the id.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
