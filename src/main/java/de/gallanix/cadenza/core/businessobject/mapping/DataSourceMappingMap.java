package de.gallanix.cadenza.core.businessobject.mapping;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribute mappings of a business object type by data source and logical attribute name.
 */
public class DataSourceMappingMap
{
  private final Map<String, Map<String, IAttributeMapping>> mappings = new HashMap<String, Map<String, IAttributeMapping>>();

  public synchronized void addAttributeMapping(final String dataSourceName, final IAttributeMapping mapping)
  {
    Map<String, IAttributeMapping> map = mappings.get(dataSourceName);
    if (map == null)
    {
      map = new HashMap<String, IAttributeMapping>();
      mappings.put(dataSourceName, map);
    }
    map.put(mapping.getLogicalName(), mapping);
  }

  /** The mapping of the attribute in the data source; fails if there is none. */
  public synchronized IAttributeMapping getAttributeMapping(final String dataSourceName, final String logicalName)
  {
    final Map<String, IAttributeMapping> map = mappings.get(dataSourceName);
    final IAttributeMapping mapping = map == null ? null : map.get(logicalName);
    if (mapping == null)
    {
      throw new IllegalArgumentException("No mapping of " + logicalName + " in data source " + dataSourceName); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return mapping;
  }
}
