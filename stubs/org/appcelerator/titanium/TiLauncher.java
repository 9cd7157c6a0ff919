// Stand-in for the Titanium host, which can't be had here: it does the host's part for one app
// script. It registers the module's bindings, gives the script a global require() that returns
// the run's one 'ti.mobeelizer.sdk' module, Ti.API.info(text) that prints a line and
// Ti.createBlob(text) that makes a blob, runs the script and then drops the run's prototypes.
package org.appcelerator.titanium;

import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;

import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import ti.mobeelizer.sdk.MobeelizersdkModule;
import ti.mobeelizer.sdk.mobeelizersdkGeneratedBindings;

public class TiLauncher {

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("usage: TiLauncher app.js");
			System.exit(2);
		}
		try (Reader script = new FileReader(args[0])) {
			run(script, args[0], System.out);
		}
	}

	public static void run(Reader script, String name, PrintStream out) throws IOException {
		Context cx = Context.enter();
		try {
			cx.setLanguageVersion(Context.VERSION_ES6);
			ScriptableObject scope = cx.initStandardObjects();
			KrollProxyPrototype.init(scope);
			mobeelizersdkGeneratedBindings.init();
			Object module = TypeConverter.javaObjectToJsObject(new MobeelizersdkModule(), scope);
			// Titanium's require() also loads CommonJS files by path, but this one knows only the
			// module id and throws for any other name.
			ScriptableObject.putProperty(scope, "require", new LambdaFunction(scope, "require", 1, (c, s, thisObj, a) -> {
				if (a.length > 0 && "ti.mobeelizer.sdk".equals(a[0])) {
					return module;
				}
				throw ScriptRuntime.throwError(c, s, "No module " + (a.length > 0 ? a[0] : ""));
			}));
			NativeObject api = new NativeObject();
			api.put("info", api, new LambdaFunction(scope, "info", 1, (c, s, thisObj, a) -> {
				out.println(a.length > 0 ? Context.toString(a[0]) : "");
				return null;
			}));
			NativeObject ti = new NativeObject();
			ti.put("API", ti, api);
			ti.put("createBlob", ti, new LambdaFunction(scope, "createBlob", 1, (c, s, thisObj, a) ->
				Context.javaToJS(TiBlob.blobFromString(Context.toString(a.length > 0 ? a[0] : "")), s)));
			ScriptableObject.putProperty(scope, "Ti", ti);
			cx.evaluateReader(scope, script, name, 1, null);
		} finally {
			KrollGeneratedBindings.dispose();
			Context.exit();
		}
	}
}
