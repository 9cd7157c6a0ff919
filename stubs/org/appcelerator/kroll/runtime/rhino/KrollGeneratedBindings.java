// Stand-in for Titanium's Kroll runtime on Rhino, which can't be had here: the prototype classes
// that a run used, whose shared objects are dropped when the run ends.
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashSet;
import java.util.Set;

public class KrollGeneratedBindings {

	private static final Set<Class<?>> usedPrototypeClasses = new LinkedHashSet<Class<?>>();

	public static void registerUsedPrototypeClass(Class<?> prototypeClass) {
		usedPrototypeClasses.add(prototypeClass);
	}

	/** Calls the static dispose() of every prototype class used since the last call. */
	public static void dispose() {
		try {
			for (Class<?> prototypeClass : usedPrototypeClasses) {
				prototypeClass.getMethod("dispose").invoke(null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			usedPrototypeClasses.clear();
		}
	}
}
