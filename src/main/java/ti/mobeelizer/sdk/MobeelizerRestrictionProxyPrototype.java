/*
 * Binds MobeelizerRestrictionProxy's Java methods to Rhino JavaScript. findPrototypeId maps a
 * property name to an integer id. initPrototypeId registers that id as a function with its name
 * and arity under CLASS_TAG. execIdCall later routes a call carrying that tag to the matching
 * wrapper. Each wrapper takes the native proxy from the scope it is given, checks and converts the
 * JS arguments with TypeConverter, calls the Java method, and converts the returned proxy back to
 * a JS object. The first instance of this exact class to be built is kept in a static field until
 * dispose clears it.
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
 * Rhino prototype exposing the JS methods of MobeelizerRestrictionProxy; each method is looked up
 * by an id from findPrototypeId and dispatched in execIdCall.
 */
public class MobeelizerRestrictionProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerRestrictionProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerRestrictionProxy";

    /** The static prototype object for the MobeelizerRestrictionProxy class. */
    private static MobeelizerRestrictionProxyPrototype mobeelizerRestrictionProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerRestrictionProxy class.
     *
     * @return MobeelizerRestrictionProxyPrototype
     */
    public static MobeelizerRestrictionProxyPrototype getProxyPrototype()
    {
        // Null before the first instance of this exact class is built and again after dispose
        // runs.
        return mobeelizerRestrictionProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerRestrictionProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        // After this, the next instance constructed becomes the singleton again, because the
        // constructor fills the field only while it is null.
        mobeelizerRestrictionProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerRestrictionProxyPrototype instance.
     */
    public MobeelizerRestrictionProxyPrototype()
    {
        // The exact-class test keeps subclass instances from taking the slot. An instance of this
        // class built while the slot is filled is neither stored nor registered.
        if (mobeelizerRestrictionProxyPrototype == null &&
               this.getClass().equals(MobeelizerRestrictionProxyPrototype.class)) {
            mobeelizerRestrictionProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The singleton chains to the shared KrollProxyPrototype prototype. Any other instance
        // chains to the singleton, so it inherits the methods defined there.
        if (this == mobeelizerRestrictionProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            // This is null after dispose, or before any singleton has been built.
            return mobeelizerRestrictionProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerRestrictionProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerRestrictionProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        // Passes this prototype's Rhino object and the raw constructor arguments to
        // KrollProxy.createProxy, together with the class to instantiate.
        return KrollProxy.createProxy(MobeelizerRestrictionProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object eq(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "eq()");
        }
        // This default is returned only when the call completes without storing a result; errors
        // leave through the catch instead.
        Object __lastValue = Undefined.instance;
        try {
            // scope is the thisObj that execIdCall resolved. If it is not a Proxy wrapping a
            // MobeelizerRestrictionProxy, the cast throws inside the try and surfaces as a script
            // error.
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 2) 
                throw new IllegalArgumentException("eq: Invalid number of arguments. Expected 2 but got " + args.length);

            // Only the argument count is checked, so extra arguments are ignored. For example,
            // eq('age', 18, 'x') builds an eq on field age with the converted value of 18 and
            // drops 'x'.
            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);
            // The value keeps whatever Java type TypeConverter produces; no type check is made
            // here, unlike like, which converts both arguments to strings.
            Object param1 = TypeConverter.jsObjectToJavaObject(args[1], scope);

            // Returns a new proxy; the receiver's own criterion is neither read nor changed.
            MobeelizerRestrictionProxy result = __proxy.eq(param0, param1);
            // Wraps the Java result back into a JS object through this prototype, so scripts get a
            // restriction they can pass to add on a junction.
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            // Any failure, including the argument check and the casts above, reaches JS as a
            // script runtime exception rather than escaping as a raw Java exception.
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Same flow as eq, with the same two-argument minimum; only the Java factory called differs.
     */
    public Object ne(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "ne()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 2) 
                throw new IllegalArgumentException("ne: Invalid number of arguments. Expected 2 but got " + args.length);

            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);
            Object param1 = TypeConverter.jsObjectToJavaObject(args[1], scope);

            MobeelizerRestrictionProxy result = __proxy.ne(param0, param1);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Same flow as eq; delegates to the lt factory.
     */
    public Object lt(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "lt()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 2) 
                throw new IllegalArgumentException("lt: Invalid number of arguments. Expected 2 but got " + args.length);

            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);
            Object param1 = TypeConverter.jsObjectToJavaObject(args[1], scope);

            MobeelizerRestrictionProxy result = __proxy.lt(param0, param1);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * Same flow as eq; delegates to the gt factory.
     */
    public Object gt(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "gt()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 2) 
                throw new IllegalArgumentException("gt: Invalid number of arguments. Expected 2 but got " + args.length);

            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);
            Object param1 = TypeConverter.jsObjectToJavaObject(args[1], scope);

            MobeelizerRestrictionProxy result = __proxy.gt(param0, param1);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object like(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "like()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 2) 
                throw new IllegalArgumentException("like: Invalid number of arguments. Expected 2 but got " + args.length);

            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);
            // Unlike eq, the second argument also goes through string conversion, so the pattern
            // reaches MobeelizerRestrictions.like as a Java string.
            String param1 = TypeConverter.jsObjectToJavaString(args[1], scope);

            MobeelizerRestrictionProxy result = __proxy.like(param0, param1);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object isNull(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "isNull()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Set up arguments
            if (args.length < 1) 
                throw new IllegalArgumentException("isNull: Invalid number of arguments. Expected 1 but got " + args.length);

            // Only the field name is read, matching the arity of 1 in initPrototypeId; a call with
            // no arguments is rejected by the count check.
            String param0 = TypeConverter.jsObjectToJavaString(args[0], scope);

            MobeelizerRestrictionProxy result = __proxy.isNull(param0);
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object conjunction(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "conjunction()");
        }
        Object __lastValue = Undefined.instance;
        try {
            // Takes no arguments and never reads args, so anything passed is ignored.
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // Each call returns a new, empty junction; restrictions are added to it afterwards
            // through its own add method.
            MobeelizerRestrictionConjunctionProxy result = __proxy.conjunction();
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object disjunction(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "disjunction()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerRestrictionProxy __proxy
                = (MobeelizerRestrictionProxy) ((Proxy) scope).getProxy();
            // As with conjunction, the result starts empty and is filled through its own add.
            MobeelizerRestrictionDisjunctionProxy result = __proxy.disjunction();
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_eq                                           =  2,
        Id_ne                                           =  3,
        Id_lt                                           =  4,
        Id_gt                                           =  5,
        Id_like                                         =  6,
        Id_isNull                                       =  7,
        Id_conjunction                                  =  8,
        Id_disjunction                                  =  9;
    /**
     * MAX_PROTOTYPE_ID equals the highest Id_ constant, 9, which getMaxPrototypeId reports as the
     * upper bound of ids.
     */
    public static final int
        MAX_PROTOTYPE_ID                                =  9,
        MAX_INSTANCE_ID                                 =  -1;

    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }
    @Override
    protected int findPrototypeId(String s)
    {
        // Zero means no matching name.
        int id = 0;
        String X = null;
        // Picks one candidate by length and, where lengths are shared, by one distinguishing
        // character, then confirms the whole name below. For example, 'ne' has length 2 and first
        // char 'n', so X is 'ne' and id is 3. 'no' takes the same branch but fails the final
        // equals and returns 0.
        switch (s.length()) {
          case 2: {
            if (s.charAt(0) == 'e') { X = "eq"; id = Id_eq; break; }
            if (s.charAt(0) == 'n') { X = "ne"; id = Id_ne; break; }
            if (s.charAt(0) == 'l') { X = "lt"; id = Id_lt; break; }
            if (s.charAt(0) == 'g') { X = "gt"; id = Id_gt; break; }
            // A two-letter name starting with any other letter leaves X null and id at 0.
            break;
          }
          case 4: X = "like"; id = Id_like; break;
          case 6: X = "isNull"; id = Id_isNull; break;
          case 11: {
            if (s.charAt(0) == 'd') { X = "disjunction"; id = Id_disjunction; break; }
            // charAt(3) separates the two remaining eleven-letter names: constructor has 's' there
            // and conjunction has 'j'.
            if (s.charAt(3) == 's') { X = "constructor"; id = Id_constructor; break; }
            if (s.charAt(3) == 'j') { X = "conjunction"; id = Id_conjunction; break; }
            // An eleven-letter name that passes none of the three tests leaves X null, so id stays
            // 0.
            break;
          }
          default: break;
        }
        // The identity test skips equals when s is the very same string object as X; otherwise any
        // mismatch resets id to 0.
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
        // Arities match the minimum counts the wrappers enforce: 2 for the comparisons and like, 1
        // for isNull, and 0 for the junction factories and the constructor.
        switch (id) {
          case Id_constructor:                      arity = 0; name = "constructor";                break;
          case Id_eq:                               arity = 2; name = "eq";                         break;
          case Id_ne:                               arity = 2; name = "ne";                         break;
          case Id_lt:                               arity = 2; name = "lt";                         break;
          case Id_gt:                               arity = 2; name = "gt";                         break;
          case Id_like:                             arity = 2; name = "like";                       break;
          case Id_isNull:                           arity = 1; name = "isNull";                     break;
          case Id_conjunction:                      arity = 0; name = "conjunction";                break;
          case Id_disjunction:                      arity = 0; name = "disjunction";                break;
          default:
            // Ids this class does not define are handled by the parent prototype.
            super.initPrototypeId(id);
            return;
        }
        // Tagging with CLASS_TAG is what lets execIdCall recognize functions created here.
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Functions tagged by another class, such as ones the parent defined, go to the parent's
        // dispatcher.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerRestrictionProxyPrototype)) {
            // Walks up from the receiver to the nearest object that is a
            // MobeelizerRestrictionProxyPrototype. If none is found, thisObj becomes null, and the
            // wrapper's cast then fails inside its try and reaches JS as a script error.
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        switch (id)
        {
          case Id_constructor:
          // The constructor id uses scope rather than the resolved thisObj.
          return jsConstructor(scope, args);
          case Id_eq:
            return eq(cx, thisObj, args);
          case Id_ne:
            return ne(cx, thisObj, args);
          case Id_lt:
            return lt(cx, thisObj, args);
          case Id_gt:
            return gt(cx, thisObj, args);
          case Id_like:
            return like(cx, thisObj, args);
          case Id_isNull:
            return isNull(cx, thisObj, args);
          case Id_conjunction:
            return conjunction(cx, thisObj, args);
          case Id_disjunction:
            return disjunction(cx, thisObj, args);
        } // end switch.
        // Reached only for an id tagged with CLASS_TAG that this switch has no case for.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		// Same string as CLASS_TAG, so the JS class name matches the tag used for dispatch.
		return CLASS_TAG;
	}
}
