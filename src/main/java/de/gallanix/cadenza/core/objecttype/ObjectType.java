/*
 * Names a kind of repository object; equality, hashing and printing all use the name.
 */
package de.gallanix.cadenza.core.objecttype;

import net.gallanix.commons.core.util.Ensure;

/**
 * A named kind of repository object.
 */
public class ObjectType
{
  private final String name;

  public ObjectType(final String name)
  {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public boolean equals(final Object object)
  {
    // Comparing getClass keeps a NavigatorObjectType and a plain ObjectType with the same name
    // unequal.
    return object != null && object.getClass() == getClass() && ((ObjectType) object).name.equals(name);
  }

  @Override
  public int hashCode()
  {
    return name.hashCode();
  }

  @Override
  public String toString()
  {
    return name;
  }
}
