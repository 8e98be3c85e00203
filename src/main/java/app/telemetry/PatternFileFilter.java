/*
 * FilenameFilter that accepts a file only when its whole name, without the directory, matches the
 * given pattern.
 */
package app.telemetry;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FilenameFilter {

    public final Pattern pattern;

    public PatternFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    public final boolean accept(File dir, String name) {
        // matches() needs the entire name to match, so the pattern log[0-9]+ accepts log12 but
        // rejects log12.txt.
        return pattern.matcher(name).matches();
    }
}
