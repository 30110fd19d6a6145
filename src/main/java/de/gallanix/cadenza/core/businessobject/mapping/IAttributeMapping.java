package de.gallanix.cadenza.core.businessobject.mapping;

/**
 * Where the values of a business object attribute come from in one data source.
 */
public interface IAttributeMapping
{
  String getLogicalName();

  /** The source of the values, e.g. an attribute of a result. */
  Object getMappingSource();
}
