package de.gallanix.cadenza.diag.datasource;

/**
 * Holds the data source of a data series group and the geo reference placing its data on the map.
 * A source that is its own geo reference is used as such unless another one is set.
 */
public class DDataManager
{
  private DDataSource dataSource;
  private DGeoReference geoReference;
  private Runnable changeHandler;

  public DDataManager(DDataSource dataSource)
  {
    setDataSource(dataSource);
  }

  /** The handler is run after every change of source or geo reference. */
  public void setChangeHandler(Runnable changeHandler)
  {
    this.changeHandler = changeHandler;
  }

  public DDataSource getDataSource()
  {
    return dataSource;
  }

  public void setDataSource(DDataSource dataSource)
  {
    DDataSource previous = this.dataSource;
    this.dataSource = dataSource;
    if ((geoReference == null || geoReference == previous) && dataSource instanceof DGeoReference)
    {
      geoReference = (DGeoReference) dataSource;
    }
    fireChanged();
  }

  /** @return the geo reference, or null when the data are not placed on the map */
  public DGeoReference getGeoReference()
  {
    return geoReference;
  }

  public void setGeoReference(DGeoReference geoReference)
  {
    this.geoReference = geoReference;
    fireChanged();
  }

  public void setDataSourceAndGeoReference(DDataSource newDataSource, DGeoReference newGeoReference)
  {
    this.dataSource = newDataSource;
    this.geoReference = newGeoReference;
    fireChanged();
  }

  public int getDataRowCount()
  {
    return dataSource.getDataRowCount();
  }

  public int getDataColumnCount()
  {
    return dataSource.getDataColumnCount();
  }

  /** @return whether the rows or columns that the geo reference places have names */
  public boolean hasDataIndexLabels()
  {
    if (geoReference == null || !geoReference.hasGeoReference())
    {
      return false;
    }
    boolean byColumns = geoReference.getGeoReferenceType() == DGeoReference.TYPE_COLUMNS;
    int count = byColumns ? getDataColumnCount() : getDataRowCount();
    for (int i = 0; i < count; i++)
    {
      Object label = byColumns ? dataSource.getColumnIndexValue(i) : dataSource.getRowIndexValue(i);
      if (label != null && label.toString().length() > 0)
      {
        return true;
      }
    }
    return false;
  }

  /** @return a short description of the data */
  public String getDescription()
  {
    return getDataRowCount() + " x " + getDataColumnCount(); //$NON-NLS-1$
  }

  private void fireChanged()
  {
    if (changeHandler != null)
    {
      changeHandler.run();
    }
  }
}
