package ti.mobeelizer.sdk;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

/**
 * Rhino prototype of MobeelizerEntityProxy, which has no JS methods of its own; scripts read and
 * write an entity's fields as properties.
 */
public class MobeelizerEntityProxyPrototype extends KrollProxyPrototype
{

    /** Class tag for logging.*/
    private static final String TAG = "MobeelizerEntityProxyPrototype";

    /** Set to true to enable debug output. */
    private static final boolean DBG = TiConfig.LOGD;

    /** String representation of the proxy **/
    private static final String CLASS_TAG = "MobeelizerEntityProxy";

    /** The static prototype object for the MobeelizerEntityProxy class. */
    private static MobeelizerEntityProxyPrototype mobeelizerEntityProxyPrototype;

    /**
     * Get the prototype object which implements the Rhino JS methods of the
     * MobeelizerEntityProxy class.
     *
     * @return MobeelizerEntityProxyPrototype
     */
    public static MobeelizerEntityProxyPrototype getProxyPrototype()
    {
        // Null until the first instance of exactly this class is built, and again after dispose().
        return mobeelizerEntityProxyPrototype;
    }

    /**
     * Dispose the global MobeelizerEntityProxyPrototype instance.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        mobeelizerEntityProxyPrototype = null;
    }

    /**
     * Constructs the singleton MobeelizerEntityProxyPrototype instance.
     */
    public MobeelizerEntityProxyPrototype()
    {
        // Only the first instance of exactly this class becomes the singleton and is registered.
        // Later instances and subclass instances leave both untouched.
        if (mobeelizerEntityProxyPrototype == null &&
               this.getClass().equals(MobeelizerEntityProxyPrototype.class)) {
            mobeelizerEntityProxyPrototype = this; // Set the singleton.
            KrollGeneratedBindings
                .registerUsedPrototypeClass(this.getClass());
        }
    }

    @Override
    public Scriptable getPrototype()
    {
        // The singleton chains to the base Kroll prototype. Other instances chain to the
        // singleton.
        if (this == mobeelizerEntityProxyPrototype)
        {
            return KrollProxyPrototype.getProxyPrototype();
        }
        else
        {
            return mobeelizerEntityProxyPrototype;
        }
    }

    /** Get the parent class for this proxy in the JS class hierarchy. **/
    @SuppressWarnings("unchecked")
    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Function to create a MobeelizerEntityProxy object.
     *
     * @param creationUrl the URL of the source where this proxy instance is being create (for debugging).
     * @param args the arguments provided to the proxy constructor.
     * @return a new instance of MobeelizerEntityProxy
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {

        return KrollProxy.createProxy(MobeelizerEntityProxy.class, this.getRhinoObject(), args, creationUrl);
    }

    // ID definitions
    private static final int
        Id_constructor                                  =  1;
    /**
     * Only the constructor has an id, so MAX_PROTOTYPE_ID is 1. It must rise with any method added
     * here.
     */
    public static final int
        MAX_PROTOTYPE_ID                                =  1,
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
          // "constructor" is the only candidate, and only for names of length 11. The check below
          // rejects any other 11-character name, returning 0.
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
          default:
            super.initPrototypeId(id);
            return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Every id but the constructor belongs to another class tag and is dispatched by the
        // parent prototype.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // Find instance of this prototype.
        while (thisObj != null && !(thisObj instanceof MobeelizerEntityProxyPrototype)) {
            thisObj = thisObj.getPrototype();
        }

        // Process the method call.
        int id = f.methodId();
        switch (id)
        {
          case Id_constructor:
          // Entities have no JS methods of their own. The constructor is the only call handled
          // here.
          return jsConstructor(scope, args);
        } // end switch.
        throw new IllegalArgumentException(String.valueOf(id));
    }
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
