/*
 * Collects a type's table attributes in the order they are added, guarded by the object's lock,
 * next to one mapping map that says where their values come from.
 */
package de.gallanix.cadenza.core.businessobject;

import de.gallanix.cadenza.core.businessobject.mapping.DataSourceMappingMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of a business object type and where their values come from.
 */
public class CadenzaObjectAttributeList
{
  private final List<ICadenzaObjectTableAttribute> tableAttributes = new ArrayList<ICadenzaObjectTableAttribute>();
  private final DataSourceMappingMap dataSourceMappingMap = new DataSourceMappingMap();

  public synchronized void addTableAttribute(final ICadenzaObjectTableAttribute attribute)
  {
    tableAttributes.add(attribute);
  }

  public synchronized ICadenzaObjectTableAttribute[] getTableAttributes()
  {
    // Returns a fresh array, so callers can iterate it while other threads keep adding attributes.
    return tableAttributes.toArray(new ICadenzaObjectTableAttribute[tableAttributes.size()]);
  }

  public DataSourceMappingMap getDataSourceMappingMap()
  {
    // The same map on every call; this class adds no locking around it.
    return dataSourceMappingMap;
  }
}
