/*
 * Tells KrollBindings which prototype class exposes each Java proxy to Rhino JavaScript. Each
 * entry is keyed by the proxy's fully qualified class name, and together they cover the module and
 * its ten proxy types.
 */
package ti.mobeelizer.sdk;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class mobeelizersdkGeneratedBindings {

    public static void init() {
        // Each call pairs one binding name with one prototype class. For example,
        // "ti.mobeelizer.sdk.MobeelizerFileProxy" maps to MobeelizerFileProxyPrototype, whose
        // createProxy builds a MobeelizerFileProxy.
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerRestrictionProxy", MobeelizerRestrictionProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerOrderProxy", MobeelizerOrderProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerEntityProxy", MobeelizerEntityProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerDatabaseProxy", MobeelizerDatabaseProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerErrorsProxy", MobeelizerErrorsProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerCriteriaBuilderProxy", MobeelizerCriteriaBuilderProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerErrorProxy", MobeelizerErrorProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerFileProxy", MobeelizerFileProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerRestrictionConjunctionProxy", MobeelizerRestrictionConjunctionProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizerRestrictionDisjunctionProxy", MobeelizerRestrictionDisjunctionProxyPrototype.class);
        KrollBindings.addExternalBinding("ti.mobeelizer.sdk.MobeelizersdkModule", MobeelizersdkModulePrototype.class);
    }
}
