package de.gallanix.cadenza.diag;

import de.gallanix.cadenza.diag.datasource.DDataManager;
import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.datasource.DGeoReference;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The data series of one data source, drawn in one chart type. Placed on the map by columns, the
 * rows are the series and each column gives the values of one map chart, and the other way round;
 * otherwise the orthogonal direction decides what the series are. The group tells its property
 * listeners of every change, with itself as source.
 */
public class DDataSeriesGroup extends AbstractDProperties
{
  private static final Color[] PALETTE = { new Color(31, 119, 180), new Color(255, 127, 14),
      new Color(44, 160, 44), new Color(214, 39, 40), new Color(148, 103, 189), new Color(140, 86, 75),
      new Color(227, 119, 194), new Color(127, 127, 127), new Color(188, 189, 34), new Color(23, 190, 207) };

  private final DDataManager dataManager;
  private final Map<DOrthogonalDirection, DXAxis> xAxes = new EnumMap<DOrthogonalDirection, DXAxis>(
      DOrthogonalDirection.class);
  private final DYAxis yAxis = new DYAxis(this);
  private final List<DDataSeriesProperties> seriesProperties = new ArrayList<DDataSeriesProperties>();
  private DChartType chartType = DChartType.COLUMN_CHART;
  private DOrthogonalDirection orthogonalDirection = DOrthogonalDirection.ROWS;

  public DDataSeriesGroup(DDataSource dataSource)
  {
    dataManager = new DDataManager(dataSource);
    for (DOrthogonalDirection direction : DOrthogonalDirection.values())
    {
      xAxes.put(direction, new DXAxis(this, direction));
    }
    dataManager.setChangeHandler(new Runnable()
    {
      @Override
      public void run()
      {
        firePropertyChange("data", null, dataManager.getDataSource()); //$NON-NLS-1$
      }
    });
  }

  /** @return the group itself, which is the bean of its own properties */
  public AbstractDProperties getProperties()
  {
    return this;
  }

  public DDataManager getDataManager()
  {
    return dataManager;
  }

  public void setDataSourceAndGeoReference(DDataSource dataSource, DGeoReference geoReference)
  {
    dataManager.setDataSourceAndGeoReference(dataSource, geoReference);
  }

  public DChartType getChartType()
  {
    return chartType;
  }

  public void setChartType(DChartType chartType)
  {
    DChartType old = this.chartType;
    this.chartType = chartType;
    firePropertyChange("chartType", old, chartType); //$NON-NLS-1$
  }

  public DOrthogonalDirection getOrthogonalDirection()
  {
    return orthogonalDirection;
  }

  public void setOrthogonalDirection(DOrthogonalDirection orthogonalDirection)
  {
    DOrthogonalDirection old = this.orthogonalDirection;
    this.orthogonalDirection = orthogonalDirection;
    firePropertyChange("orthogonalDirection", old, orthogonalDirection); //$NON-NLS-1$
  }

  /** @return whether the series are rows (else columns), as placement on the map requires */
  boolean seriesAreRows()
  {
    DGeoReference reference = dataManager.getGeoReference();
    if (reference != null && reference.hasGeoReference())
    {
      if (reference.getGeoReferenceType() == DGeoReference.TYPE_COLUMNS)
      {
        return true;
      }
      if (reference.getGeoReferenceType() == DGeoReference.TYPE_ROWS)
      {
        return false;
      }
    }
    return orthogonalDirection == DOrthogonalDirection.ROWS;
  }

  public DXAxis getXAxis(DOrthogonalDirection direction)
  {
    return xAxes.get(direction);
  }

  public DYAxis getYAxis()
  {
    return yAxis;
  }

  /** @return the series, each with its own color */
  public DDataSeries[] getDataSeries()
  {
    DDataSource source = dataManager.getDataSource();
    int count = seriesAreRows() ? source.getDataRowCount() : source.getDataColumnCount();
    while (seriesProperties.size() < count)
    {
      seriesProperties.add(new DDataSeriesProperties(PALETTE[seriesProperties.size() % PALETTE.length]));
    }
    DDataSeries[] series = new DDataSeries[count];
    for (int i = 0; i < count; i++)
    {
      series[i] = new DDataSeries(this, i, seriesProperties.get(i));
    }
    return series;
  }

  /** @return the value of series and category (the other index of the data source) */
  public double getValue(int seriesIndex, int categoryIndex)
  {
    return seriesAreRows() ? dataManager.getDataSource().getDataValueAt(seriesIndex, categoryIndex) : dataManager
        .getDataSource().getDataValueAt(categoryIndex, seriesIndex);
  }

  /** @return the number of categories: the other dimension of the data source */
  public int getCategoryCount()
  {
    DDataSource source = dataManager.getDataSource();
    return seriesAreRows() ? source.getDataColumnCount() : source.getDataRowCount();
  }

  /** @return the name of the category (the row or column that is not a series) */
  public String getCategoryLabel(int category)
  {
    DDataSource source = dataManager.getDataSource();
    Object label = seriesAreRows() ? source.getColumnIndexValue(category) : source.getRowIndexValue(category);
    return label == null ? String.valueOf(category + 1) : label.toString();
  }

  String[] getCategoryLabels(DOrthogonalDirection direction)
  {
    DDataSource source = dataManager.getDataSource();
    boolean columns = direction == DOrthogonalDirection.ROWS;
    String[] labels = new String[columns ? source.getDataColumnCount() : source.getDataRowCount()];
    for (int i = 0; i < labels.length; i++)
    {
      Object label = columns ? source.getColumnIndexValue(i) : source.getRowIndexValue(i);
      labels[i] = label == null ? String.valueOf(i + 1) : label.toString();
    }
    return labels;
  }

  /** @return the least and greatest value of the data, {0, 0} without values */
  double[] getValueRange()
  {
    DDataSource source = dataManager.getDataSource();
    double min = Double.POSITIVE_INFINITY;
    double max = Double.NEGATIVE_INFINITY;
    for (int row = 0; row < source.getDataRowCount(); row++)
    {
      for (int column = 0; column < source.getDataColumnCount(); column++)
      {
        double value = source.getDataValueAt(row, column);
        if (!Double.isNaN(value))
        {
          min = Math.min(min, value);
          max = Math.max(max, value);
        }
      }
    }
    return min > max ? new double[] { 0.0, 0.0 } : new double[] { min, max };
  }
}
