package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerJunction;
import com.mobeelizer.java.api.MobeelizerRestrictions;

/**
 * A restriction that holds where any one of the added restrictions holds.
 */
public class MobeelizerRestrictionDisjunctionProxy extends MobeelizerRestrictionProxy {

	public MobeelizerRestrictionDisjunctionProxy() {
		super(MobeelizerRestrictions.disjunction());
	}

	/**
	 * Adds to this junction in place and returns it, so calls chain; the cast relies on the
	 * constructor's criterion.
	 */
	public MobeelizerRestrictionDisjunctionProxy add(MobeelizerRestrictionProxy restriction) {
		((MobeelizerJunction) getCriterion()).add(restriction.getCriterion());
		return this;
	}
}
