/*
 * Adds to accumulated the tagged size of one map entry under fieldNumber, after setting the
 * builder's value to the entry's value and building it.
 */
package app.items.util;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MapEntry;

import java.util.Map;

public final class MapEntrySize {
  public static int computeMapEntrySize(Map.Entry entry, MapEntry.Builder builder, int fieldNumber, int accumulated) {
    return CodedOutputStream.computeMessageSize(fieldNumber, builder.setValue(entry.getValue()).build()) + accumulated;
  }
}
