package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerOrder;

import org.appcelerator.kroll.KrollProxy;

/**
 * An order for a query. The one that scripts get as db.Order holds none and makes the others.
 */
public class MobeelizerOrderProxy extends KrollProxy {

	private final MobeelizerOrder order;

	public MobeelizerOrderProxy(MobeelizerOrder order) {
		this.order = order;
	}

	public MobeelizerOrder getOrder() {
		return order;
	}

	public MobeelizerOrderProxy asc(String field) {
		// Returns a new proxy and leaves this one unchanged. Even the empty factory order can
		// therefore make any number of orders.
		return new MobeelizerOrderProxy(MobeelizerOrder.asc(field));
	}

	public MobeelizerOrderProxy desc(String field) {
		return new MobeelizerOrderProxy(MobeelizerOrder.desc(field));
	}
}
