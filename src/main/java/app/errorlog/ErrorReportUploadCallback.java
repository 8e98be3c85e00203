/*
 * Deletes the files of the uploaded ErrorReports through ReportFileStore once the response's c
 * field is null and its b_4 object has success set to true.
 */
package app.errorlog;

import com.facebook.g_2;
import com.facebook.j_2;

import java.util.ArrayList;

import org.json.JSONException;

import app.reportstore.ReportFileStore;

public final class ErrorReportUploadCallback implements g_2.c_2 {
	
	public final ArrayList reports;
	
	public ErrorReportUploadCallback(ArrayList reports) {
		
		this.reports = reports;
	}

	@Override
	public void b(j_2 response) {
		
		try {
			
			// A missing or non-boolean success key throws JSONException, which is caught, so the
			// files are kept.
			if (response.c == null && response.b_4.getBoolean("success")) {
				
				for (int i = 0; i < reports.size(); i++) {
					
					ReportFileStore.delete(((ErrorReport) reports.get(i)).fileName);
				}
			}
		} 
		catch (JSONException ex) {
			
		}
	}
}
