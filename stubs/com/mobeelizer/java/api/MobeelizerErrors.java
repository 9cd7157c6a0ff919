// Stand-in for the sync SDK, which can't be had here: the outcome of validating an entity, with
// errors of the whole entity and errors of each field.
package com.mobeelizer.java.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobeelizerErrors {

	private final List<MobeelizerError> errors = new ArrayList<MobeelizerError>();

	private final Map<String, List<MobeelizerError>> fieldErrors = new HashMap<String, List<MobeelizerError>>();

	/** Adds an error of the field, or of the whole entity where the field is null. */
	void add(String field, MobeelizerError error) {
		if (field == null) {
			errors.add(error);
		} else {
			fieldErrors.computeIfAbsent(field, f -> new ArrayList<MobeelizerError>()).add(error);
		}
	}

	public boolean isValid() {
		return errors.isEmpty() && fieldErrors.isEmpty();
	}

	public List<MobeelizerError> getErrors() {
		return errors;
	}

	public boolean isFieldValid(String field) {
		return !fieldErrors.containsKey(field);
	}

	public List<MobeelizerError> getFieldErrors(String field) {
		return fieldErrors.getOrDefault(field, Collections.<MobeelizerError>emptyList());
	}
}
