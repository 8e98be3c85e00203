/*
 * Returns lhs with rhs merged over it, where nonzero fields of rhs win: seconds 5 and nanos 7
 * merged with seconds 9 and nanos 0 give 9 and 7.
 */
package app.items.util;

import com.google.protobuf.Timestamp;

public final class TimestampMerge {
  public static Timestamp mergeTimestamp(Timestamp lhs, Timestamp rhs) {
    return Timestamp.newBuilder(lhs).mergeFrom(rhs).buildPartial();
  }
}
