/*
 * Wraps a MobeelizerErrors validation result for JavaScript: validity checks pass straight
 * through, and each list of errors is converted into an array of MobeelizerErrorProxy.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerError;
import com.mobeelizer.java.api.MobeelizerErrors;

import java.util.LinkedList;
import java.util.List;

import org.appcelerator.kroll.KrollProxy;

public class MobeelizerErrorsProxy extends KrollProxy {
	
	private final MobeelizerErrors errors;
	
	public MobeelizerErrorsProxy(MobeelizerErrors errors) {
		this.errors = errors;
	}
	
	public boolean isValid() {
		return errors.isValid();
	}

	public MobeelizerErrorProxy[] getErrors() {
		return convertToProxyErrors(errors.getErrors());
	}
	
	public boolean isFieldValid(String field) {
		return errors.isFieldValid(field);
	}
	
	public MobeelizerErrorProxy[] getFieldErrors(String field) {
		return convertToProxyErrors(errors.getFieldErrors(field));
	}
	
	/**
	 * Keeps the input order. An empty list gives an empty array.
	 */
	private MobeelizerErrorProxy[] convertToProxyErrors(List<MobeelizerError> errors) {
		List<MobeelizerErrorProxy> result = new LinkedList<MobeelizerErrorProxy>();
		for (MobeelizerError error: errors) {
			result.add(new MobeelizerErrorProxy(error));
		}
		return result.toArray(new MobeelizerErrorProxy[result.size()]);
	}
	
}
