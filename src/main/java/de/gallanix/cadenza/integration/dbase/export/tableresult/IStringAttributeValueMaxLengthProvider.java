package de.gallanix.cadenza.integration.dbase.export.tableresult;

/**
 * Tells the length of the longest text value of an attribute.
 */
public interface IStringAttributeValueMaxLengthProvider
{
  int getMaxStringLength(String attributeName);
}
