/*
 * Binds MobeelizerCriteriaBuilderProxy to the Rhino engine. The first instance the constructor
 * sees becomes the static prototype. findPrototypeId maps a JS property name to an id, and
 * initPrototypeId registers that id as a method with its arity under CLASS_TAG. execIdCall then
 * walks thisObj's prototype chain up to this prototype and dispatches to a wrapper. Each wrapper
 * fetches the native proxy, converts arguments, calls it, and converts the result back to JS. Any
 * failure is rethrown as a script exception.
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

/**
 * Rhino prototype exposing the JS methods of MobeelizerCriteriaBuilderProxy; each method is looked
 * up by an id from findPrototypeId and dispatched in execIdCall.
 */
public class MobeelizerCriteriaBuilderProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerCriteriaBuilderProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerCriteriaBuilderProxy";

    /** The static prototype object for the MobeelizerCriteriaBuilderProxy class. */
    private static MobeelizerCriteriaBuilderProxyPrototype mobeelizerCriteriaBuilderProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerCriteriaBuilderProxy class.
     *
     * @return MobeelizerCriteriaBuilderProxyPrototype
     */
    public static MobeelizerCriteriaBuilderProxyPrototype getProxyPrototype()
    {
        // Null before the first instance is constructed and again after dispose().
        return mobeelizerCriteriaBuilderProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerCriteriaBuilderProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        // Clearing the slot lets the next constructed instance become the singleton again.
        mobeelizerCriteriaBuilderProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerCriteriaBuilderProxyPrototype instance.
     */
    public MobeelizerCriteriaBuilderProxyPrototype()
    {
        // Only the first instance whose exact class is this one takes the slot, so subclass
        // instances never replace it.
        if (mobeelizerCriteriaBuilderProxyPrototype == null &&
               this.getClass().equals(MobeelizerCriteriaBuilderProxyPrototype.class)) {
            mobeelizerCriteriaBuilderProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The singleton chains to the base Kroll prototype, and any other instance of this class
        // chains to the singleton, so it inherits the methods registered there.
        if (this == mobeelizerCriteriaBuilderProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerCriteriaBuilderProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        // Names the base prototype class as this proxy's parent in the JS class hierarchy.
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerCriteriaBuilderProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerCriteriaBuilderProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        // Builds the native proxy from the script's constructor arguments, linked to this
        // prototype's Rhino object.
        return KrollProxy.createProxy(MobeelizerCriteriaBuilderProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object add(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "add()");
        }
        // Undefined is only a fallback, because throwAsScriptRuntimeEx always throws and the
        // return is reached only after a successful assignment.
        Object __lastValue = Undefined.instance;
        try {
            // scope is the prototype instance that execIdCall found on the receiver's chain, and
            // its getProxy yields the native proxy whose builder is used.
            MobeelizerCriteriaBuilderProxy __proxy
                = (MobeelizerCriteriaBuilderProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("add: Invalid number of arguments. Expected 1 but got " + args.length);

            // Accepts a Proxy or null. Any other value, such as a string or a number, is logged
            // and rejected.
            if (!(args[0] instanceof Proxy) && !(args[0] == null)) {
                String error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            // A Proxy of another class fails this cast, and the ClassCastException reaches the
            // script as an error through the catch block.
            MobeelizerRestrictionProxy param0 = (MobeelizerRestrictionProxy) TypeConverter.jsObjectToJavaObject(args[0], scope);

            // The native call returns the same proxy, so converting it back lets JS chain further
            // add or addOrder calls.
            MobeelizerCriteriaBuilderProxy result = __proxy.add(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            // Catches every Throwable, including the argument checks above, and surfaces it as a
            // JS exception instead of a Java crash.
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Works the same way as add, except that it accepts an order proxy and forwards its library
     * order.
     */
    public Object addOrder(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "addOrder()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerCriteriaBuilderProxy __proxy
                = (MobeelizerCriteriaBuilderProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("addOrder: Invalid number of arguments. Expected 1 but got " + args.length);

            if (!(args[0] instanceof Proxy) && !(args[0] == null)) {
                String error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            // Casting to the order proxy type means a restriction proxy passed here fails with a
            // ClassCastException.
            MobeelizerOrderProxy param0 = (MobeelizerOrderProxy) TypeConverter.jsObjectToJavaObject(args[0], scope);

            MobeelizerCriteriaBuilderProxy result = __proxy.addOrder(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Runs the query without arguments and returns the resulting entity proxies as a JS array.
     */
    public Object list(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "list()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerCriteriaBuilderProxy __proxy
                = (MobeelizerCriteriaBuilderProxy) ((Proxy) scope).getProxy();
            MobeelizerEntityProxy[] result = __proxy.list();
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object count(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "count()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerCriteriaBuilderProxy __proxy
                = (MobeelizerCriteriaBuilderProxy) ((Proxy) scope).getProxy();
            // The count is stored as a boxed Long without going through TypeConverter.
            long result = __proxy.count();
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_add                                          =  2,
        Id_addOrder                                     =  3,
        Id_list                                         =  4,
        Id_count                                        =  5;
    /**
     * MAX_PROTOTYPE_ID must equal the highest id above, which is 5 for count. A new method needs
     * both a new id and a raised maximum.
     */
    public static final int
        MAX_PROTOTYPE_ID                                =  5,
        MAX_INSTANCE_ID                                 =  -1;

    /**
     * Tells the base class how many prototype ids exist, so it can initialize ids 1 through this
     * value.
     */
    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }
    @Override
    protected int findPrototypeId(String s)
    {
        // An id of 0 means the name is not one of this prototype's members, and the lookup falls
        // through to the base class.
        int id = 0;
        String X = null;
        // Each length selects the one candidate name of that length. For example, "list" (length
        // 4) yields id 4. "lists" (length 5) selects "count", fails the check below, and ends as
        // 0. A new name that shares a length with an existing one needs more than one case here.
        switch (s.length()) {
          case 3: X = "add"; id = Id_add; break;
          case 4: X = "list"; id = Id_list; break;
          case 5: X = "count"; id = Id_count; break;
          case 8: X = "addOrder"; id = Id_addOrder; break;
          case 11: X = "constructor"; id = Id_constructor; break;
          default: break;
        }
        // The reference comparison is a quick path for an identical string instance before the
        // full equals.
        if (X != null && X != s && !X.equals(s)) {
            id = 0;
        }
        return id;
    }
    @Override
    protected void initPrototypeId(int id)
    {
        // arity is the number of parameters Rhino reports for the JS function.
        String     name;
        int        arity;
        switch (id) {
          case Id_constructor:                      arity = 0; name = "constructor";                break;
          case Id_add:                              arity = 1; name = "add";                        break;
          case Id_addOrder:                         arity = 1; name = "addOrder";                   break;
          case Id_list:                             arity = 0; name = "list";                       break;
          case Id_count:                            arity = 0; name = "count";                      break;
          default:
            // Ids outside this class's range belong to the base prototype.
            super.initPrototypeId(id);
            return;
        }
        // Registering under CLASS_TAG is what lets execIdCall recognise these functions through
        // hasTag.
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        if (!f.hasTag(CLASS_TAG)) {
            // Functions registered by the base class carry its tag and are handled there.
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerCriteriaBuilderProxyPrototype)) {
            // Stops at the first object on the chain that is an instance of this prototype class,
            // or becomes null if the chain has none.
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        switch (id)
        {
          // The constructor works from scope, not the located thisObj, and builds a new proxy from
          // args.
          case Id_constructor:
          return jsConstructor(scope, args);
          case Id_add:
            return add(cx, thisObj, args);
          case Id_addOrder:
            return addOrder(cx, thisObj, args);
          case Id_list:
            return list(cx, thisObj, args);
          case Id_count:
            return count(cx, thisObj, args);
        } // end switch.
        // Reached only for a tagged id with no case above. The id becomes the exception message.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		// Rhino reports this class name for these objects.
		return CLASS_TAG;
	}
}
