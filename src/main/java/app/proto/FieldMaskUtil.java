package app.proto;

import com.google.protobuf.FieldMask;

public final class FieldMaskUtil {

  /**
   * Merges two field masks.
   *
   * @param existingFieldMask A field mask, FieldMaskA.
   * @param newFieldMask A field mask, FieldMaskB.
   * @return The composite field mask, mask(FieldMaskA + FieldMaskB).
   */
  public static FieldMask merge(
      FieldMask existingFieldMask, FieldMask newFieldMask) {

    FieldMask.Builder builder = FieldMask.newBuilder(existingFieldMask);
    // buildPartial skips the initialized check. mergeFrom appends the new paths after the existing
    // ones and keeps duplicates.
    return builder.mergeFrom(newFieldMask).buildPartial();
  }
}
