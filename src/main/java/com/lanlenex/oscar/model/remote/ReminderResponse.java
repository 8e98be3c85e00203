/*
 * Binds the generic Response payload type to a list of Reminder objects.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.Reminder;

import java.util.List;

public class ReminderResponse extends Response<List<Reminder>> {
}
