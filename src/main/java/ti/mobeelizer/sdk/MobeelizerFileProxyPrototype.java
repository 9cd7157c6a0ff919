/*
 * Makes a Java MobeelizerFileProxy usable from Rhino JavaScript, offering getGuid, getName,
 * getStream and toString. The first plain instance is kept as the shared prototype and chains to
 * the base Kroll proxy prototype. Rhino resolves method names to numbered slots through
 * findPrototypeId and builds them in initPrototypeId. Calls enter execIdCall, which finds the
 * nearest instance of this class on the receiver's chain and dispatches by id. Each method reads
 * from the wrapped Java proxy and reports any failure as a script exception.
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
import org.appcelerator.titanium.TiBlob;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class MobeelizerFileProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerFileProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerFileProxy";

    /** The static prototype object for the MobeelizerFileProxy class. */
    private static MobeelizerFileProxyPrototype mobeelizerFileProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerFileProxy class.
     *
     * @return MobeelizerFileProxyPrototype
     */
    public static MobeelizerFileProxyPrototype getProxyPrototype()
    {
        return mobeelizerFileProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerFileProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        mobeelizerFileProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerFileProxyPrototype instance.
     */
    public MobeelizerFileProxyPrototype()
    {
        // Registration happens once: only the first instance of exactly this class, created while
        // no singleton is held, is kept. dispose clears it so that a later construction can
        // register again.
        if (mobeelizerFileProxyPrototype == null &&
               this.getClass().equals(MobeelizerFileProxyPrototype.class)) {
            mobeelizerFileProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // Non-shared instances point at the shared prototype, which in turn points at the base
        // Kroll prototype.
        if (this == mobeelizerFileProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerFileProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerFileProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerFileProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        // Creates the Java MobeelizerFileProxy bound to this object's Rhino counterpart, handing
        // over the constructor arguments and the source URL.
        return KrollProxy.createProxy(MobeelizerFileProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // Methods
    public Object getGuid(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getGuid()");
        }
        Object __lastValue = Undefined.instance;
        try {
            // The receiver from execIdCall arrives as scope. Its Java proxy must be a
            // MobeelizerFileProxy, otherwise the cast fails and the error is rethrown to script.
            MobeelizerFileProxy __proxy
                = (MobeelizerFileProxy) ((Proxy) scope).getProxy();
            // A Java String is returned directly, and Rhino treats it as a JS string.
            String result = __proxy.getGuid();
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object getName(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getName()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerFileProxy __proxy
                = (MobeelizerFileProxy) ((Proxy) scope).getProxy();
            String result = __proxy.getName();
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    public Object getStream(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getStream()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerFileProxy __proxy
                = (MobeelizerFileProxy) ((Proxy) scope).getProxy();
            // The blob is passed through TypeConverter so that script receives its JS wrapper, not
            // the raw Java object.
            TiBlob result = __proxy.getStream();
            __lastValue = TypeConverter.javaObjectToJsObject(result, this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    /**
     * An overload taking Rhino call arguments, distinct from Object.toString(). It returns the
     * wrapped proxy's text, not this prototype's.
     */
    public Object toString(Context cx, Scriptable scope, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "toString()");
        }
        Object __lastValue = Undefined.instance;
        try {
            MobeelizerFileProxy __proxy
                = (MobeelizerFileProxy) ((Proxy) scope).getProxy();
            String result = __proxy.toString();
            __lastValue = result;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
        return __lastValue;
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1,
        Id_getGuid                                      =  2,
        Id_getName                                      =  3,
        Id_getStream                                    =  4,
        Id_toString                                     =  5;
    /**
     * MAX_PROTOTYPE_ID has to match the highest Id_ value, giving Rhino slots 1 through 5.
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
        int id = 0;
        String X = null;
        // Candidate name is picked by length (and one character), then compared in full.
        switch (s.length()) {
          case 7: {
            // Two names share length 7, so the character at index 3 decides. For "getName", index
            // 3 is 'N', which gives candidate "getName" and id 3. A length-7 name with neither 'G'
            // nor 'N' there leaves X null and returns 0.
            int c = s.charAt(3);
            if (c == 'G') { X = "getGuid"; id = Id_getGuid; break; }
            if (c == 'N') { X = "getName"; id = Id_getName; }
            break;
          }
          case 8:  X = "toString";    id = Id_toString;    break;
          case 9:  X = "getStream";   id = Id_getStream;   break;
          case 11: X = "constructor"; id = Id_constructor; break;
          default: break;
        }
        // Confirms the full name, so "getNamx" picks "getName" but fails here and returns 0.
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
          // All four methods and the constructor declare no parameters. Unknown ids are handled by
          // the superclass.
          case Id_constructor:                      arity = 0; name = "constructor";                  break;
          case Id_getGuid:                          arity = 0; name = "getGuid";                      break;
          case Id_getName:                          arity = 0; name = "getName";                      break;
          case Id_getStream:                        arity = 0; name = "getStream";                    break;
          case Id_toString:                         arity = 0; name = "toString";                     break;
          default:
            super.initPrototypeId(id);
            return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Only functions carrying this class's tag are handled here, and the rest go to the base
        // prototype.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerFileProxyPrototype)) {
            // Climbs the prototype chain. A null result makes the chosen method's getProxy call
            // fail, and that failure is rethrown as a script error.
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        // The constructor id uses the call's scope. The other ids hand the found receiver to the
        // method as its scope.
        switch (id)
        {
          case Id_constructor:
          return jsConstructor(scope, args);
          case Id_getGuid:
            return getGuid(cx, thisObj, args);
          case Id_getName:
            return getName(cx, thisObj, args);
          case Id_getStream:
            return getStream(cx, thisObj, args);
          case Id_toString:
            // Calls the three-argument overload above, not Object.toString().
            return toString(cx, thisObj, args);
        } // end switch.
        // Only an id tagged with this class but outside 1–5 reaches here.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		// This string also tags the method functions checked in execIdCall.
		return CLASS_TAG;
	}
}
