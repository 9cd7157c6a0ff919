/*
 * Wraps a conjunction from MobeelizerRestrictions; add appends another proxy's criterion to that
 * junction and returns this proxy, so calls chain and each call mutates the shared junction.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerJunction;
import com.mobeelizer.java.api.MobeelizerRestrictions;

/**
 * A restriction that holds where all the added restrictions hold.
 */
public class MobeelizerRestrictionConjunctionProxy extends MobeelizerRestrictionProxy {

	public MobeelizerRestrictionConjunctionProxy() {
		super(MobeelizerRestrictions.conjunction());
	}

	public MobeelizerRestrictionConjunctionProxy add(MobeelizerRestrictionProxy restriction) {
		((MobeelizerJunction) getCriterion()).add(restriction.getCriterion());
		return this;
	}
}
