/*
 * DataService takes the endpoint from name(), and the list buttons' tags carry these values.
 */
package com.brisarix.DataService;

/**
 * The calls of the contest web service; each name is also the call's path under Commons.ServiceUrl.
 */
public enum TaskType {
	gallery, vote, report, rules, user_photos, upload
}
