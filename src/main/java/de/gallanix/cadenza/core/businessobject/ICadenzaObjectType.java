package de.gallanix.cadenza.core.businessobject;

/**
 * The type of the objects a table result lists (a business object type).
 */
public interface ICadenzaObjectType
{
  String getName();

  ICadenzaObjectTypeDescription getDescription();

  /** Whether the type stands for several concrete types of the same kind. */
  boolean isGeneric();

  /** The name of the kind a generic type stands for. */
  String getGenericName();

  /** The attributes of the objects and their sources. */
  CadenzaObjectAttributeList getAttributeList();

  /** The repository that holds the files of the type. */
  String getRepositoryName();
}
