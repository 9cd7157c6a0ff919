/*
 * Wraps one library criteria builder for a single model so scripts can chain restrictions and
 * orders, then run it. add and addOrder unwrap the script-side proxies into library objects and
 * return this, which lets calls chain. list turns each result row into an entity proxy tagged with
 * the stored model.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerCriteriaBuilder;

import org.appcelerator.kroll.KrollProxy;

/**
 * A query of one model's entities that scripts build with restrictions and orders.
 */
public class MobeelizerCriteriaBuilderProxy extends KrollProxy {

	/**
	 * Kept because builder.list() returns only field maps, and toProxies needs the model name to
	 * label each entity.
	 */
	private final String model;

	private final MobeelizerCriteriaBuilder builder;

	public MobeelizerCriteriaBuilderProxy(String model, MobeelizerCriteriaBuilder builder) {
		this.model = model;
		this.builder = builder;
	}

	public MobeelizerCriteriaBuilderProxy add(MobeelizerRestrictionProxy restriction) {
		builder.add(restriction.getCriterion());
		return this;
	}

	public MobeelizerCriteriaBuilderProxy addOrder(MobeelizerOrderProxy order) {
		builder.addOrder(order.getOrder());
		return this;
	}

	public MobeelizerEntityProxy[] list() {
		return MobeelizerEntityProxy.toProxies(model, builder.list());
	}

	public long count() {
		return builder.count();
	}
}
