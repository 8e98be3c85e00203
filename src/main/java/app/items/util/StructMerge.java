/*
 * Returns lhs with rhs merged over it, built without an initialization check; lhs itself is
 * unchanged.
 */
package app.items.util;

import com.google.protobuf.Struct;

public final class StructMerge {
  public static Struct mergeStruct(Struct lhs, Struct rhs) {
    return Struct.newBuilder(lhs).mergeFrom(rhs).buildPartial();
  }
}
