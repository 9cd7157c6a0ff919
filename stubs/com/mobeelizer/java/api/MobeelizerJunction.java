// Stand-in for the sync SDK, which can't be had here: a conjunction or disjunction of restrictions.
package com.mobeelizer.java.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobeelizerJunction implements MobeelizerCriterion {

	private final boolean conjunction;

	private final List<MobeelizerCriterion> criteria = new ArrayList<MobeelizerCriterion>();

	MobeelizerJunction(boolean conjunction) {
		this.conjunction = conjunction;
	}

	public MobeelizerJunction add(MobeelizerCriterion criterion) {
		criteria.add(criterion);
		return this;
	}

	@Override
	public boolean matches(Map<String, Object> entity) {
		return conjunction ? criteria.stream().allMatch(c -> c.matches(entity)) : criteria.stream().anyMatch(c -> c.matches(entity));
	}
}
