package de.gallanix.cadenza.core.result;

/**
 * Base for table meta data: keeps the name.
 */
public abstract class AbstractTableMetaData implements ITableMetaData
{
  private final String name;

  protected AbstractTableMetaData(final String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
