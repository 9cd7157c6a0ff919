// Stand-in for the sync SDK, which can't be had here: the phases of a sync, in order.
package com.mobeelizer.java.api;

public enum MobeelizerSyncStatus {
	NONE, STARTED, FILE_CREATED, TASK_CREATED, TASK_PERFORMED, FILE_RECEIVED, FINISHED_WITH_SUCCESS, FINISHED_WITH_FAILURE
}
