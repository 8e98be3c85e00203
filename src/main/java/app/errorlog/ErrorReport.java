/*
 * Loads one stored error report back from its file through ReportFileStore, and turns it into JSON
 * text again under the same keys ErrorLogWriter writes.
 */
package app.errorlog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.reportstore.ReportFileStore;

public final class ErrorReport {
	
	public Long timestamp;
	public String errorMessage;
	public String fileName;

	public ErrorReport(File f) {
		fileName = f.getName();
		JSONObject jsonObject = ReportFileStore.readJson(fileName, true);
		// If the file yields no JSON, timestamp and errorMessage stay null and only fileName is
		// set.
		if (jsonObject != null) {
			// A missing timestamp key reads as 0, not null.
			timestamp = jsonObject.optLong("timestamp", 0);
			errorMessage = jsonObject.optString("error_message", null);
		}
	}

	@Override
	public String toString() {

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

		// A failed put makes toString return null instead of text.
		if (jsonObject == null) {
			return null;
		}
		else {
			return jsonObject.toString(); 
		}
	}
}
