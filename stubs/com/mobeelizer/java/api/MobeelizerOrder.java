// Stand-in for the sync SDK, which can't be had here: an order of entities by a field, with the
// comparison of MobeelizerRestrictions and entities lacking the field first.
package com.mobeelizer.java.api;

import java.util.Comparator;
import java.util.Map;

public class MobeelizerOrder {

	private final Comparator<Map<String, Object>> comparator;

	private MobeelizerOrder(Comparator<Map<String, Object>> comparator) {
		this.comparator = comparator;
	}

	public static MobeelizerOrder asc(String field) {
		return new MobeelizerOrder((a, b) -> {
			Integer order = MobeelizerRestrictions.compare(a.get(field), b.get(field));
			return order != null ? order : a.get(field) == null ? -1 : 1;
		});
	}

	public static MobeelizerOrder desc(String field) {
		return new MobeelizerOrder(asc(field).comparator.reversed());
	}

	Comparator<Map<String, Object>> getComparator() {
		return comparator;
	}
}
