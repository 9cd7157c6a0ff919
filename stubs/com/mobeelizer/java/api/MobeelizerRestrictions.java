// Stand-in for the sync SDK, which can't be had here: makes restrictions on a field. Numbers
// compare as numbers, dates as dates, other values as text; null equals only null and is neither
// less nor greater.
package com.mobeelizer.java.api;

import java.util.Date;
import java.util.regex.Pattern;

public final class MobeelizerRestrictions {

	private MobeelizerRestrictions() {
	}

	public static MobeelizerCriterion eq(String field, Object value) {
		return entity -> Integer.valueOf(0).equals(compare(entity.get(field), value));
	}

	public static MobeelizerCriterion ne(String field, Object value) {
		return entity -> !Integer.valueOf(0).equals(compare(entity.get(field), value));
	}

	public static MobeelizerCriterion lt(String field, Object value) {
		return entity -> {
			Integer order = compare(entity.get(field), value);
			return order != null && order < 0;
		};
	}

	public static MobeelizerCriterion gt(String field, Object value) {
		return entity -> {
			Integer order = compare(entity.get(field), value);
			return order != null && order > 0;
		};
	}

	/** '%' in the pattern matches any run of characters; all else matches itself. */
	public static MobeelizerCriterion like(String field, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (String part : pattern.split("%", -1)) {
			regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
		}
		Pattern compiled = Pattern.compile(regex.toString(), Pattern.DOTALL);
		return entity -> entity.get(field) != null && compiled.matcher(entity.get(field).toString()).matches();
	}

	public static MobeelizerCriterion isNull(String field) {
		return entity -> entity.get(field) == null;
	}

	/** All the added restrictions must hold; with none added, every entity matches. */
	public static MobeelizerJunction conjunction() {
		return new MobeelizerJunction(true);
	}

	/** Any one of the added restrictions must hold; with none added, no entity matches. */
	public static MobeelizerJunction disjunction() {
		return new MobeelizerJunction(false);
	}

	/** The order of two values, or null where one of them is null and the other not. */
	static Integer compare(Object actual, Object value) {
		if (actual == null || value == null) {
			return actual == value ? 0 : null;
		} else if (actual instanceof Number && value instanceof Number) {
			return Double.compare(((Number) actual).doubleValue(), ((Number) value).doubleValue());
		} else if (actual instanceof Date && value instanceof Date) {
			return ((Date) actual).compareTo((Date) value);
		}
		return actual.toString().compareTo(value.toString());
	}
}
