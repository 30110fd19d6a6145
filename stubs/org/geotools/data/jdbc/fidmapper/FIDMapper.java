/*
 * Stand-in for GeoTools' org.geotools.data.jdbc.fidmapper.FIDMapper (not served by Maven Central): maps the key columns of a table row to a feature ID.
 */
package org.geotools.data.jdbc.fidmapper;

import java.io.Serializable;

public interface FIDMapper extends Serializable {

  /** the number of key columns, 0 if the table has no key */
  public int getColumnCount();

  public String getColumnName(int column);

  /** the feature ID of the key column values of a row, null if there are no key columns */
  public String getID(Object[] keyValues);

  /** whether the key columns are attributes of the features too */
  public boolean returnFIDColumnsAsAttributes();
}
