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
 * Rhino prototype exposing the JS methods of MobeelizerErrorProxy; each method is looked up by an
 * id from findPrototypeId and dispatched in execIdCall.
 */
public class MobeelizerErrorProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerErrorProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerErrorProxy";

    /** The static prototype object for the MobeelizerErrorProxy class. */
    private static MobeelizerErrorProxyPrototype mobeelizerErrorProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerErrorProxy class.
     *
     * @return MobeelizerErrorProxyPrototype
     */
    public static MobeelizerErrorProxyPrototype getProxyPrototype()
    {
        // Null until the first instance of exactly this class is built, and again after dispose().
        return mobeelizerErrorProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerErrorProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        mobeelizerErrorProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerErrorProxyPrototype instance.
     */
    public MobeelizerErrorProxyPrototype()
    {
        // Only the first instance of exactly this class becomes the singleton and is registered.
        // Later instances and subclass instances leave both untouched.
        if (mobeelizerErrorProxyPrototype == null &&
               this.getClass().equals(MobeelizerErrorProxyPrototype.class)) {
            mobeelizerErrorProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The singleton chains to the base Kroll prototype. Other instances chain to the
        // singleton.
        if (this == mobeelizerErrorProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerErrorProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerErrorProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerErrorProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        return KrollProxy.createProxy(MobeelizerErrorProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object getCode(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getCode()");
        }
        Object __lastValue = Undefined.instance;
        try {
            // scope is the object found by the prototype walk in execIdCall. A failed cast or a
            // null there reaches the script as an error.
            MobeelizerErrorProxy __proxy
                = (MobeelizerErrorProxy) ((Proxy) scope).getProxy();
            String result = __proxy.getCode();
            // The String goes back as is, without passing through TypeConverter.
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object getMessage(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getMessage()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerErrorProxy __proxy
                = (MobeelizerErrorProxy) ((Proxy) scope).getProxy();
            String result = __proxy.getMessage();
            __lastValue = result;
        } catch (Throwable t) {
            // throwAsScriptRuntimeEx always throws, so __lastValue is returned only when the call
            // succeeded.
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_getCode                                      =  2,
        Id_getMessage                                   =  3;
    /**
     * MAX_PROTOTYPE_ID must equal the highest Id_ value, here 3. Only ids up to it are set up.
     */
    public static final int
        MAX_PROTOTYPE_ID                                =  3,
        MAX_INSTANCE_ID                                 =  -1;

    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }
    @Override
    protected int findPrototypeId(String s)
    {
        int id = 0;
        String X = null;
        switch (s.length()) {
          // Each name has a distinct length: 7 for getCode, 10 for getMessage, 11 for constructor.
          // The check below rejects other names of those lengths, returning 0.
          case 7: X = "getCode"; id = Id_getCode; break;
          case 10: X = "getMessage"; id = Id_getMessage; break;
          case 11: X = "constructor"; id = Id_constructor; break;
          default: break;
        }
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
        switch (id) {
          case Id_constructor:                      arity = 0; name = "constructor";                break;
          // Both getters take no arguments.
          case Id_getCode:                          arity = 0; name = "getCode";                    break;
          case Id_getMessage:                       arity = 0; name = "getMessage";                 break;
          default:
            super.initPrototypeId(id);
            return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Functions registered under another class tag are passed to the parent prototype's
        // dispatch.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerErrorProxyPrototype)) {
            // Walks up the prototype chain to this class's prototype object. If none is found,
            // thisObj ends as null.
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        switch (id)
        {
          case Id_constructor:
          return jsConstructor(scope, args);
          case Id_getCode:
            return getCode(cx, thisObj, args);
          case Id_getMessage:
            return getMessage(cx, thisObj, args);
        } // end switch.
        // Reached only if an id under this tag has no case here.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
