/*
 * Stand-in for GeoTools' org.geotools.data.Query (not served by Maven Central): which features of a type a data store is to read.
 */
package org.geotools.data;

import org.geotools.filter.Filter;

public interface Query {

  public String getTypeName();

  /** the condition on the features, null for all */
  public Filter getFilter();
}
