/*
 * Accepts file names made of the error_log_ prefix, one or more digits and a json ending, as in
 * error_log_42.json.
 */
package app.errorlog;

import java.io.File;
import java.io.FilenameFilter;

public final class ErrorLogFilter implements FilenameFilter {
	
	@Override
	public boolean accept(File file, String name) {
		
		return name.matches(String.format("^%s[0-9]+.json$", "error_log_"));	
	}
}
