/*
 * Maps type names to navigator object types in a ConcurrentHashMap, so registration and lookup may
 * run on different threads. Each type is keyed by its name at registration time.
 */
package de.gallanix.cadenza.core.objecttype;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * Keeps the registered object types by name.
 */
public class ObjectTypeRegistry implements IObjectTypeRegistry
{
  private final Map<String, NavigatorObjectType> types = new ConcurrentHashMap<String, NavigatorObjectType>();

  public void registerType(final NavigatorObjectType objectType)
  {
    Ensure.ensureArgumentNotNull(objectType);
    // Registering another type with the same name replaces the earlier one.
    types.put(objectType.getName(), objectType);
  }

  public NavigatorObjectType getObjectType(final String name)
  {
    // A null name makes ConcurrentHashMap throw NullPointerException before the null check below.
    final NavigatorObjectType type = types.get(name);
    if (type == null)
    {
      throw new IllegalArgumentException("Unknown object type: " + name); //$NON-NLS-1$
    }
    return type;
  }

  public boolean isRegistered(final String name)
  {
    return types.containsKey(name);
  }
}
