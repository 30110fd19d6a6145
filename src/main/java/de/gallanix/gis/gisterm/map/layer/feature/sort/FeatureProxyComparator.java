/*
 * Orders feature proxies by one numeric attribute, either ascending or descending. Instances are
 * built only through createFor, which reads the direction from a SortOrder visitor. A null value
 * counts as the smallest value, so nulls come first when ascending and last when descending. The
 * attribute at sortIndex must be a Number or null, or the cast throws ClassCastException.
 */
package de.gallanix.gis.gisterm.map.layer.feature.sort;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.basics.holder.BooleanHolder;
import de.gallanix.lib.sorting.ISortOrderVisitor;
import de.gallanix.lib.sorting.SortOrder;

import java.util.Comparator;

public class FeatureProxyComparator implements Comparator<IFeatureProxy> {

  private final int sortIndex;
  private final boolean ascending;

  private FeatureProxyComparator(int sortIndex, boolean ascending) {
    this.sortIndex = sortIndex;
    this.ascending = ascending;
  }

  @Override
  public int compare(IFeatureProxy proxy1, IFeatureProxy proxy2) {
    Number value1 = (Number) proxy1.getAttributeValue(sortIndex);
    Number value2 = (Number) proxy2.getAttributeValue(sortIndex);
    if(ascending) {
      if(value1 == null) {
        return value2 == null ? 0 : -1;
      }
      if(value2 == null) {
        return 1;
      }
      // Values are compared as longs, so fractions are cut off: 2.7 and 2.1 compare as equal.
      return compareLong(value1.longValue(), value2.longValue());
    }
    else {
      // Descending mirrors the ascending branch. For example, value1 = 5 and value2 = null returns
      // -1, so the non-null value sorts first.
      if(value2 == null) {
        return value1 == null ? 0 : -1;
      }
      if(value1 == null) {
        return 1;
      }
      return compareLong(value2.longValue(), value1.longValue());
    }
  }

  private int compareLong(long longValue1, long longValue2) {
    // An explicit three-way test is used instead of subtraction, which could overflow for values
    // far apart.
    return (longValue1 < longValue2) ? -1 : ((longValue1 == longValue2) ? 0 : 1);
  }

  public static Comparator<IFeatureProxy> createFor(int sortIndex, SortOrder order) {
    // The visitor callback sets the direction before the comparator is built.
    final BooleanHolder holder = new BooleanHolder();
    order.accept(new ISortOrderVisitor() {
      @Override
      public void visitAscending(SortOrder sortOrder) {
        holder.setValue(true);
      }

      @Override
      public void visitDescending(SortOrder sortOrder) {
        holder.setValue(false);
      }
    });
    return new FeatureProxyComparator(sortIndex, holder.getValue());
  }

}
