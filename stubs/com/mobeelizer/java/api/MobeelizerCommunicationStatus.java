// Stand-in for the sync SDK, which can't be had here: how a request to the push server ended.
package com.mobeelizer.java.api;

public enum MobeelizerCommunicationStatus {
	SUCCESS, FAILURE
}
