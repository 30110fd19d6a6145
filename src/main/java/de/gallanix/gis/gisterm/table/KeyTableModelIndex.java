/*
 * Builds a hash lookup from the key-column values of each row of a KeyTableModel to that row's
 * index. createFrom reads every row once through getKeyColumns and getValueAt and stores the
 * result, so later changes to the model are not reflected. getRowIndex wraps the given key values
 * the same way and returns -1 for keys it does not know.
 */
package de.gallanix.gis.gisterm.table;

import de.gallanix.lib.tools.number.NumericComparingObjectArray;
import de.gallanix.lib.tools.object.ObjectArray;

import gis.gisterm.KeyTableModel;

import java.util.HashMap;

import net.gallanix.commons.core.util.Ensure;

public class KeyTableModelIndex {

  private final HashMap<ObjectArray<Object>, Integer> rowIndicesByKey;

  private KeyTableModelIndex(HashMap<ObjectArray<Object>, Integer> rowIndicesByKey) {
    Ensure.ensureArgumentNotNull(rowIndicesByKey);
    this.rowIndicesByKey = rowIndicesByKey;
  }

  public static KeyTableModelIndex createFrom(KeyTableModel keyTableModel) {
    HashMap<ObjectArray<Object>, Integer> rowIndexByKey = new HashMap<ObjectArray<Object>, Integer>();
    for (int rowIndex = 0; rowIndex < keyTableModel.getRowCount(); rowIndex++) {
      // If two rows share the same key values, the later put overwrites the earlier one, so the
      // higher row index wins; e.g. key values repeated in rows 2 and 5 map to 5.
      rowIndexByKey.put(createKey(getKeyValues(keyTableModel, rowIndex)), new Integer(rowIndex));
    }
    return new KeyTableModelIndex(rowIndexByKey);
  }

  private static final Object[] getKeyValues(KeyTableModel keyTableModel, int rowIndex) {
    // The order of the key columns returned here fixes the order in which callers must pass key
    // values to getRowIndex.
    int[] keyColumnIndices = keyTableModel.getKeyColumns();
    Object[] keyValues = new Object[keyColumnIndices.length];
    for (int i = 0; i < keyColumnIndices.length; i++) {
      keyValues[i] = keyTableModel.getValueAt(rowIndex, keyColumnIndices[i]);
    }
    return keyValues;
  }

  public int getRowIndex(Object[] keyValues) {
    ObjectArray<Object> key = createKey(keyValues);
    Integer rowIndexValue = rowIndicesByKey.get(key);
    return rowIndexValue == null ? -1 : rowIndexValue.intValue();
  }

  private static ObjectArray<Object> createKey(Object[] keyValues) {
    // Stored keys and lookup keys both go through this one wrapper so their equals and hashCode
    // match; the raw cast widens NumericComparingObjectArray to ObjectArray<Object>.
    return (ObjectArray) new NumericComparingObjectArray(keyValues);
  }
}
