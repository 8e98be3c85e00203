/*
 * Returns an iterator over the entry set of the map field's map view.
 */
package app.items.util;

import com.google.protobuf.MapField;

import java.util.Iterator;

public final class MapFieldIterators {
  public static Iterator mapEntryIterator(MapField field) {
    return field.getMap().entrySet().iterator();
  }
}
