package de.gallanix.cadenza.core.businessobject;

/**
 * An attribute of a business object type: its logical name and whether it is part of the key.
 */
public interface ICadenzaObjectTableAttribute
{
  String getLogicalName();

  String getPrintName();

  boolean isKeyAttribute();
}
