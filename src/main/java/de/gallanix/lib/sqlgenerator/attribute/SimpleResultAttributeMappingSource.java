package de.gallanix.lib.sqlgenerator.attribute;

/**
 * Maps an attribute to one column (attribute) of the source result, by name.
 */
public class SimpleResultAttributeMappingSource
{
  private final String sourceAttributeName;

  public SimpleResultAttributeMappingSource(final String sourceAttributeName)
  {
    this.sourceAttributeName = sourceAttributeName;
  }

  /** @return the name of the attribute in the source result */
  public String getSourceAttributeName()
  {
    return sourceAttributeName;
  }
}
