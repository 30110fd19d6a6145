/*
 * Computes a column order in which names found in a preferred ordering come first, in that
 * ordering, followed by all remaining names in their original order. getSortedNames applies that
 * order to the name array itself.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AttributeNameSorter {

  public static int[] getSortedIndices(String[] names, String[] sortingNames) {

    LinkedHashMap indexMap = new LinkedHashMap();
    for (int i = 0; i < names.length; i++) {
      indexMap.put(names[i], new Integer(i));
    }

    int[] indices = new int[names.length];
    int indicesIndex = 0;
    // Preferred names missing from names are skipped; for names {a,b,c} and sortingNames {c,x,a}
    // this loop yields 2 and 0, and the loop below appends 1.
    for (int i = 0; i < sortingNames.length; i++) {
      Integer index = (Integer) indexMap.get(sortingNames[i]);
      if (index != null) {
        indices[indicesIndex++] = index.intValue();
        // Removing the matched name places a name repeated in sortingNames only once and leaves
        // only unplaced names for the loop below.
        indexMap.remove(sortingNames[i]);
      }
    }

    Set set = indexMap.entrySet();
    Iterator iterator = set.iterator();
    // LinkedHashMap iterates in insertion order, so leftover names keep their original relative
    // order.
    while (iterator.hasNext()) {
      Map.Entry element = (Map.Entry) iterator.next();
      Integer index = (Integer) element.getValue();
      indices[indicesIndex++] = index.intValue();
    }

    return indices;
  }

  public static String[] getSortedNames(String[] columnNames, String[] sortingAttributeNames) {
    int[] indices = getSortedIndices(columnNames, sortingAttributeNames);
    String[] sortedNames = new String[columnNames.length];
    for (int i = 0; i < sortedNames.length; i++) {
      sortedNames[i] = columnNames[indices[i]];
    }
    return sortedNames;
  }

}
