// Stand-in for the sync SDK, which can't be had here: a restriction that the local store checks
// against an entity's fields.
package com.mobeelizer.java.api;

import java.util.Map;

public interface MobeelizerCriterion {

	boolean matches(Map<String, Object> entity);
}
