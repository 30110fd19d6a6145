package de.gallanix.cadenza.core.result;

/**
 * Base for table meta data: keeps the name and the geo reference.
 */
public abstract class AbstractTableMetaData implements ITableMetaData
{
  private final String name;
  private GeoReference geoReference;

  protected AbstractTableMetaData(final String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /** The coordinate attributes of the table, or null if it has none. */
  public GeoReference getGeoReference()
  {
    return geoReference;
  }

  public void setGeoReference(final GeoReference geoReference)
  {
    this.geoReference = geoReference;
  }
}
