/*
 * Adds to offset the untagged size of list element index, which is its length prefix plus its
 * bytes.
 */
package app.items.util;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyStringList;

public final class StringFieldSize {
  public static int computeStringFieldSize(LazyStringList list, int index, int offset) {
    return CodedOutputStream.computeBytesSizeNoTag(list.getByteString(index)) + offset;
  }
}
