// Stand-in for the sync SDK, which can't be had here: a query of one model's entities in the local
// store, evaluated when it is listed or counted.
package com.mobeelizer.java.api;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MobeelizerCriteriaBuilder {

	private final Collection<Map<String, Object>> entities;

	private final MobeelizerJunction criteria = MobeelizerRestrictions.conjunction();

	private Comparator<Map<String, Object>> order = (a, b) -> 0;

	MobeelizerCriteriaBuilder(Collection<Map<String, Object>> entities) {
		this.entities = entities;
	}

	public MobeelizerCriteriaBuilder add(MobeelizerCriterion criterion) {
		criteria.add(criterion);
		return this;
	}

	public MobeelizerCriteriaBuilder addOrder(MobeelizerOrder order) {
		this.order = this.order.thenComparing(order.getComparator());
		return this;
	}

	/** The matching entities, in the added orders, else in stored order. */
	public List<Map<String, Object>> list() {
		return entities.stream().filter(criteria::matches).sorted(order).collect(Collectors.toList());
	}

	public long count() {
		return entities.stream().filter(criteria::matches).count();
	}
}
