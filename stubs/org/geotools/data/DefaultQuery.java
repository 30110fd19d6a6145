/*
 * Stand-in for GeoTools' org.geotools.data.DefaultQuery (not served by Maven Central): a query of a type name and filter.
 */
package org.geotools.data;

import org.geotools.filter.Filter;

public class DefaultQuery implements Query {

  private final String typeName;

  private final Filter filter;

  public DefaultQuery(String typeName, Filter filter) {
    this.typeName = typeName;
    this.filter = filter;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public Filter getFilter() {
    return filter;
  }
}
