/*
 * A business object type with fixed names and one attribute list that is created with it and
 * filled later. The print name falls back to the name, and the type counts as generic only when a
 * generic name is given.
 */
package de.gallanix.cadenza.core.businessobject;

import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * A named business object type.
 */
public class CadenzaObjectType implements IGenericCadenzaObjectType, ICadenzaObjectTypeDescription
{
  private final String name;
  private final String printName;
  private final String genericName;
  private final CadenzaObjectAttributeList attributeList = new CadenzaObjectAttributeList();

  /** @param genericName the kind the type stands for, or null for a concrete type */
  public CadenzaObjectType(final String name, final String printName, final String genericName)
  {
    // Name is required; it also backs the print name and the generic name.
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
    // For example, new CadenzaObjectType("roads", null, null) gets the print name "roads".
    this.printName = printName == null ? name : printName;
    this.genericName = genericName;
  }

  public String getName()
  {
    return name;
  }

  public String getPrintName()
  {
    return printName;
  }

  public ICadenzaObjectTypeDescription getDescription()
  {
    return this;
  }

  public boolean isGeneric()
  {
    return genericName != null;
  }

  public String getGenericName()
  {
    // A concrete type gives its own name, so "roads" above answers "roads" while isGeneric is
    // false.
    return genericName == null ? name : genericName;
  }

  public CadenzaObjectAttributeList getAttributeList()
  {
    return attributeList;
  }

  public String getRepositoryName()
  {
    // Every type of this class answers the root repository.
    return ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME;
  }

  @Override
  public String toString()
  {
    return printName;
  }
}
