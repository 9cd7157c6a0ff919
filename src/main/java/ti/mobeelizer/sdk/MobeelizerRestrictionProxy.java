/*
 * Each factory method wraps a fresh MobeelizerCriterion from MobeelizerRestrictions in a new proxy
 * and leaves the receiver unchanged, so any instance can build restrictions. conjunction and
 * disjunction return empty junction proxies whose add appends other proxies' criteria, taken
 * through getCriterion.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerCriterion;
import com.mobeelizer.java.api.MobeelizerRestrictions;

import org.appcelerator.kroll.KrollProxy;

/**
 * A restriction for a query. The one that scripts get as db.Restriction holds none and makes the
 * others.
 */
public class MobeelizerRestrictionProxy extends KrollProxy {

	/**
	 * Set once in the constructor; the junction subclasses cast it to MobeelizerJunction when
	 * adding to it.
	 */
	private final MobeelizerCriterion criterion;

	public MobeelizerRestrictionProxy(MobeelizerCriterion criterion) {
		this.criterion = criterion;
	}

	public MobeelizerCriterion getCriterion() {
		return criterion;
	}

	/**
	 * Like the other factories, this reads no state of the receiver, so the result does not depend
	 * on which restriction it is called on.
	 */
	public MobeelizerRestrictionProxy eq(String field, Object value) {
		return new MobeelizerRestrictionProxy(MobeelizerRestrictions.eq(field, value));
	}

	public MobeelizerRestrictionProxy ne(String field, Object value) {
		return new MobeelizerRestrictionProxy(MobeelizerRestrictions.ne(field, value));
	}

	public MobeelizerRestrictionProxy lt(String field, Object value) {
		return new MobeelizerRestrictionProxy(MobeelizerRestrictions.lt(field, value));
	}

	public MobeelizerRestrictionProxy gt(String field, Object value) {
		return new MobeelizerRestrictionProxy(MobeelizerRestrictions.gt(field, value));
	}

	public MobeelizerRestrictionProxy like(String field, String pattern) {
		return new MobeelizerRestrictionProxy(MobeelizerRestrictions.like(field, pattern));
	}

	public MobeelizerRestrictionProxy isNull(String field) {
		return new MobeelizerRestrictionProxy(MobeelizerRestrictions.isNull(field));
	}

	public MobeelizerRestrictionConjunctionProxy conjunction() {
		return new MobeelizerRestrictionConjunctionProxy();
	}

	public MobeelizerRestrictionDisjunctionProxy disjunction() {
		return new MobeelizerRestrictionDisjunctionProxy();
	}
}
