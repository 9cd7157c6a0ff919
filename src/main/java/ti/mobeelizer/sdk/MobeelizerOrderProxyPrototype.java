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
 * Rhino prototype exposing the JS methods of MobeelizerOrderProxy; each method is looked up by an
 * id from findPrototypeId and dispatched in execIdCall.
 */
public class MobeelizerOrderProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerOrderProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerOrderProxy";

    /** The static prototype object for the MobeelizerOrderProxy class. */
    private static MobeelizerOrderProxyPrototype mobeelizerOrderProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerOrderProxy class.
     *
     * @return MobeelizerOrderProxyPrototype
     */
    public static MobeelizerOrderProxyPrototype getProxyPrototype()
    {
        // Null until the first instance of exactly this class is built, and again after dispose().
        return mobeelizerOrderProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerOrderProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        mobeelizerOrderProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerOrderProxyPrototype instance.
     */
    public MobeelizerOrderProxyPrototype()
    {
        // Only the first instance of exactly this class becomes the singleton and is registered.
        // Later instances and subclass instances leave both untouched.
        if (mobeelizerOrderProxyPrototype == null &&
               this.getClass().equals(MobeelizerOrderProxyPrototype.class)) {
            mobeelizerOrderProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The singleton chains to the base Kroll prototype. Other instances chain to the
        // singleton.
        if (this == mobeelizerOrderProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerOrderProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerOrderProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerOrderProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        return KrollProxy.createProxy(MobeelizerOrderProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object asc(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "asc()");
        }
        Object __lastValue = Undefined.instance;
        try {
            // scope is the object found by the prototype walk in execIdCall. A failed cast or a
            // null there reaches the script as an error.
            MobeelizerOrderProxy __proxy
                = (MobeelizerOrderProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("asc: Invalid number of arguments. Expected 1 but got " + args.length);

            // Unlike proxy arguments, the field name is not type-checked. Any value is converted
            // to a string.
            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);

            MobeelizerOrderProxy result = __proxy.asc(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            // throwAsScriptRuntimeEx always throws, so __lastValue is returned only when the call
            // succeeded.
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object desc(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "desc()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerOrderProxy __proxy
                = (MobeelizerOrderProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("desc: Invalid number of arguments. Expected 1 but got " + args.length);

            // The same string conversion as in asc applies to the field name.
            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);

            MobeelizerOrderProxy result = __proxy.desc(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_asc                                          =  2,
        Id_desc                                         =  3;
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
          // asc has length 3, desc 4 and constructor 11, so the length picks the single candidate.
          // The check below returns 0 for other names of those lengths.
          case 3: X = "asc"; id = Id_asc; break;
          case 4: X = "desc"; id = Id_desc; break;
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
          // asc and desc each take exactly one argument, the field name.
          case Id_asc:                              arity = 1; name = "asc";                        break;
          case Id_desc:                             arity = 1; name = "desc";                       break;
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
        while (thisObj != null && !(thisObj instanceof MobeelizerOrderProxyPrototype)) {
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
          case Id_asc:
            return asc(cx, thisObj, args);
          case Id_desc:
            return desc(cx, thisObj, args);
        } // end switch.
        // Reached only if an id under this tag has no case here.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
