/*
 * A layer that carries extra role objects and looks them up by type. Adding a role first points
 * the role back at this layer. A lookup scans the roles in the order they were added and returns
 * the first match, or null.
 */
package de.gallanix.gis.gisterm.layer;

import de.gallanix.gis.gisterm.layer.role.ILayerRole;

import gis.gisterm.gcore.AbstractGenericLayer;
import gis.gisterm.gcore.GenericLayer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRoledLayer extends AbstractGenericLayer  implements GenericLayer{
  
  private final List<ILayerRole> rolesByClazz = new ArrayList<ILayerRole>();

  public <T extends GenericLayer> T getRole(Class<T> clazz) {
    for (ILayerRole role: rolesByClazz) {
      // Tests the role's runtime class, so asking for an interface or supertype matches any role
      // that implements it.
      if(clazz.isAssignableFrom(role.getClass())) {
        return (T)role;
      }
    }
    return null;
  }

  public <T extends GenericLayer> boolean hasRole(Class<T> clazz) {
    return getRole(clazz) != null;
  }

  public void addRole(ILayerRole role) {
    // Duplicates are kept, and getRole still returns the earliest match.
    role.setBaseLayer(this);
    rolesByClazz.add(role);
  }
}
