package app.items.util;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyStringList;

import java.io.IOException;

public final class StringFieldWriter {
  /**
   * Writes element index as field fieldNumber (as its UTF-8 bytes, the same wire form as a string); the return is just accumulated + totalSize,
   * independent of the write.
   */
  public static int writeStringField(LazyStringList list, int index, CodedOutputStream output, int fieldNumber, int accumulated, int totalSize) throws IOException {
    output.writeBytes(fieldNumber, list.getByteString(index));
    return accumulated + totalSize;
  }
}
