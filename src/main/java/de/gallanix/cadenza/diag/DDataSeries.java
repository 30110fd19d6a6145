package de.gallanix.cadenza.diag;

/**
 * One data series of a group: a row or a column of its data source.
 */
public class DDataSeries
{
  private final DDataSeriesGroup group;
  private final int index;
  private final DDataSeriesProperties properties;

  DDataSeries(DDataSeriesGroup group, int index, DDataSeriesProperties properties)
  {
    this.group = group;
    this.index = index;
    this.properties = properties;
  }

  /** @return the index of the row or column in the data source */
  public int getIndex()
  {
    return index;
  }

  public DChartType getChartType()
  {
    return group.getChartType();
  }

  public DDataSeriesProperties getProperties()
  {
    return properties;
  }

  /** @return the name of the row or column */
  public String getDescription()
  {
    Object label = group.seriesAreRows() ? group.getDataManager()
        .getDataSource().getRowIndexValue(index) : group.getDataManager().getDataSource().getColumnIndexValue(index);
    return label == null ? String.valueOf(index + 1) : label.toString();
  }
}
