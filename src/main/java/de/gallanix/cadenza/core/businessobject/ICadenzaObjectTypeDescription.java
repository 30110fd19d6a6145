package de.gallanix.cadenza.core.businessobject;

/**
 * Names a business object type.
 */
public interface ICadenzaObjectTypeDescription
{
  String getName();

  String getPrintName();
}
