/*
 * Orders ErrorReports newest first by timestamp; a first report with a null timestamp sorts before
 * the other.
 */
package app.errorlog;

import java.util.Comparator;

public final class ErrorReportComparator implements Comparator {
	
	@Override
	public int compare(Object obj1, Object obj2) {
		
		ErrorReport report1 = (ErrorReport)obj1;
		ErrorReport report2 = (ErrorReport)obj2;
		return report1.timestamp == null ? -1 : (report2.timestamp == null ? 1 : report2.timestamp.compareTo(report1.timestamp));
	}
}
