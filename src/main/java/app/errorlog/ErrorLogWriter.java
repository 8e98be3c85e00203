/*
 * Saves one error message as a small JSON report, with a timestamp in seconds, through
 * ReportFileStore under a name that ErrorLogFilter accepts. Any Exception is swallowed, so callers
 * need no try block.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import app.reportstore.ReportFileStore;

public final class ErrorLogWriter {
	
	public static void writeErrorLog(String errorMessage) {

		try {
			Long timestamp = System.currentTimeMillis() / 1000; // Unix timestamp (Seconds not milliseconds)
			// The name carries the seconds timestamp, so 42 gives error_log_42.json, and two
			// errors in the same second get the same name.
			String fileName = new StringBuffer()
					.append("error_log_")
					.append(timestamp)
					.append(".json")
					.toString();

			// A null message writes nothing.
			if (errorMessage != null && timestamp != null) {

				JSONObject jsonObject = new JSONObject();

				try {
					if (timestamp != null) {
						jsonObject.put("timestamp", timestamp);
					}

					jsonObject.put("error_message", errorMessage);
				} 
				catch (JSONException e) {

					jsonObject = null;
				}

				// If building the JSON failed, null is passed as the content.
				ReportFileStore.write(fileName, jsonObject != null ? jsonObject.toString() : null);
			}
		} 

		catch (Exception ex) {}
	}
}
