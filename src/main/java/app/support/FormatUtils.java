package app.support;

import android.os.Environment;
import android.os.StatFs;

import com.lanlenex.oscar.model.remote.FullUser;

import java.io.File;
import java.util.Locale;

/** Byte sizes and storage figures for the usage screen, and the name filter of the user lists. */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** 1536 gives "1.5 KB"; units step by 1024. */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getTotalSpace(File path) {
        StatFs stat = new StatFs(path.getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getFreeSpace(File path) {
        StatFs stat = new StatFs(path.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** Whether the user's full name holds the query, ignoring case. */
    public static boolean matches(FullUser user, String query) {
        return user != null && user.getFullName().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }
}
