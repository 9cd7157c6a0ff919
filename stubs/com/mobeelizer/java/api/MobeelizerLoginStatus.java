// Stand-in for the sync SDK, which can't be had here: how a login ended.
package com.mobeelizer.java.api;

public enum MobeelizerLoginStatus {
	OK, AUTHENTICATION_FAILURE
}
