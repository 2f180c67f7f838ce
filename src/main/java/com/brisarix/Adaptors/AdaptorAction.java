/*
 * Pairs a task type with a value so one click listener can tell which button of which row was
 * pressed.
 */
package com.brisarix.Adaptors;

import com.brisarix.DataService.TaskType;

/**
 * The tag of a list row's button: what it does, and data, the row's index.
 */
public class AdaptorAction {
	public TaskType action;
	public Object data;

	public AdaptorAction(TaskType action, Object data) {
		this.action = action;
		this.data = data;
	}
}
