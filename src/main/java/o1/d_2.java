package o1;

import androidx.room.util.StringUtil;

/** Room's StringUtil: a() is appendPlaceholders. */
public final class d_2 {
    public static void a(StringBuilder builder, int count) { StringUtil.appendPlaceholders(builder, count); }
}
