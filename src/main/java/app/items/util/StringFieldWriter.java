package app.items.util;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringList;

import java.io.IOException;

public final class StringFieldWriter {
  /**
   * Writes element index as field fieldNumber; the return is just accumulated + totalSize,
   * independent of the write.
   */
  public static int writeStringField(LazyStringList list, int index, CodedOutputStream output, int fieldNumber, int accumulated, int totalSize) throws IOException {
    GeneratedMessageV3.writeString(output, fieldNumber, list.getRaw(index));
    return accumulated + totalSize;
  }
}
