package de.gallanix.cadenza.core.businessobject;

/**
 * The business object types of a repository by name.
 */
public interface ICadenzaObjectTypeList
{
  /** The type of the name, or null if there is none. */
  IGenericCadenzaObjectType getCadenzaObjectTypeReference(String name);

  IGenericCadenzaObjectType[] getCadenzaObjectTypes();
}
