/*
 * Holds business object types keyed by getName, in the order they were first added. Adding a type
 * whose name is already present replaces the earlier one, but the entry keeps its original
 * position, as LinkedHashMap does on re-insertion.
 */
package de.gallanix.cadenza.core.businessobject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list of business object types; empty unless types are added.
 */
public class CadenzaObjectTypeList implements ICadenzaObjectTypeList
{
  private final Map<String, IGenericCadenzaObjectType> types = new LinkedHashMap<String, IGenericCadenzaObjectType>();

  public CadenzaObjectTypeList()
  {
  }

  /**
   * Goes through add, so duplicate names in the collection leave the last one.
   */
  public CadenzaObjectTypeList(final Collection<? extends IGenericCadenzaObjectType> objectTypes)
  {
    for (final IGenericCadenzaObjectType type : objectTypes)
    {
      add(type);
    }
  }

  public synchronized void add(final IGenericCadenzaObjectType type)
  {
    types.put(type.getName(), type);
  }

  public synchronized IGenericCadenzaObjectType getCadenzaObjectTypeReference(final String name)
  {
    return types.get(name);
  }

  public synchronized IGenericCadenzaObjectType[] getCadenzaObjectTypes()
  {
    // A snapshot array, so later adds do not change what callers hold.
    return types.values().toArray(new IGenericCadenzaObjectType[types.size()]);
  }
}
