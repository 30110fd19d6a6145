/*
 * Owns the data series groups and the property beans of the chart; one shared listener on the
 * locations, header, footer, legend, chart area and each added group turns a "data" property
 * change into a structure change and every other change into a visualization update. A structure
 * change drops the cached DMapChartVisualization so the next getMapChartVisualization builds it
 * from the current groups, then tells structure, refresh and legend listeners in that order. While
 * batched, both paths only set a pending flag; ending the batch fires a structure change if one is
 * pending, otherwise one update. The label visibility model reports through its own change
 * interface and only triggers an update.
 */
package de.gallanix.cadenza.diag;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.cadenza.diag.label.DataIndexLabelVisibilityModel;
import de.gallanix.cadenza.diag.legend.IChartLegendChangeListener;
import de.gallanix.cadenza.diag.sitraka.DBusinessChart;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.sitraka.DMapChartVisualization;
import de.gallanix.cadenza.diag.structure.IDataStructureChangedListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * A chart: data series groups, the places of its map charts and the properties of header, footer,
 * legend and plot. Changes of the data create the map charts anew; other changes only ask for a
 * new drawing. While batched, no listener is told; ending the batch tells them once.
 */
public class DChart
{
  /**
   * A plain list; getDataSeriesGroups hands out copies so callers never see it change.
   */
  private final List<DDataSeriesGroup> groups = new ArrayList<DDataSeriesGroup>();
  private final DLocations locations = new DLocations();
  private final DHeaderProperties headerProperties = new DHeaderProperties();
  private final DHeaderProperties footerProperties = new DHeaderProperties();
  private final DLegendProperties legendProperties = new DLegendProperties();
  private final DChartProperties chartProperties = new DChartProperties();
  private final DChartProperties chartAreaProperties = new DChartProperties();
  private final DataIndexLabelVisibilityModel labelVisibilityModel = new DataIndexLabelVisibilityModel();
  /**
   * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners while
   * it is being notified.
   */
  private final List<DVisualizationUpdateListener> updateListeners = new CopyOnWriteArrayList<DVisualizationUpdateListener>();
  private final List<DRefreshVisualizationListener> refreshListeners = new CopyOnWriteArrayList<DRefreshVisualizationListener>();
  private final List<IChartLegendChangeListener> legendListeners = new CopyOnWriteArrayList<IChartLegendChangeListener>();
  private final List<IDataStructureChangedListener> structureListeners = new CopyOnWriteArrayList<IDataStructureChangedListener>();
  /**
   * Changes from a group also count as legend changes; changes from the other beans only ask for a
   * new drawing.
   */
  private final PropertyChangeListener propertyListener = new PropertyChangeListener()
  {
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
      if ("data".equals(event.getPropertyName())) //$NON-NLS-1$
      {
        dataStructureChanged();
      }
      else
      {
        visualizationChanged(event.getSource() instanceof DDataSeriesGroup);
      }
    }
  };
  /**
   * Created lazily and set back to null on each structure change; both happen while holding this
   * object's lock.
   */
  private DMapChartVisualization visualization;
  private boolean batched;
  /**
   * Set while batched and cleared when the matching event is finally fired.
   */
  private boolean pendingStructureChange;
  private boolean pendingUpdate;

  public DChart()
  {
    locations.addPropertyChangeListener(propertyListener);
    headerProperties.addPropertyChangeListener(propertyListener);
    footerProperties.addPropertyChangeListener(propertyListener);
    legendProperties.addPropertyChangeListener(propertyListener);
    chartAreaProperties.addPropertyChangeListener(propertyListener);
    // Label visibility changes redraw but leave the legend as it is.
    labelVisibilityModel.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        visualizationChanged(false);
      }
    });
  }

  public void addDataSeriesGroup(DDataSeriesGroup group)
  {
    // The listener is attached before the structure change fires, so later changes of the group
    // are heard as well.
    groups.add(group);
    group.addPropertyChangeListener(propertyListener);
    dataStructureChanged();
  }

  public DDataSeriesGroup getDataSeriesGroup(int index)
  {
    return groups.get(index);
  }

  public int getDataSeriesGroupCount()
  {
    return groups.size();
  }

  public List<DDataSeriesGroup> getDataSeriesGroups()
  {
    // A snapshot: groups added later do not show in the returned list, and the list cannot be
    // changed.
    return Collections.unmodifiableList(new ArrayList<DDataSeriesGroup>(groups));
  }

  public DLocations getLocations()
  {
    return locations;
  }

  public DHeaderProperties getHeaderProperties()
  {
    return headerProperties;
  }

  public DHeaderProperties getFooterProperties()
  {
    return footerProperties;
  }

  public DLegendProperties getLegendProperties()
  {
    return legendProperties;
  }

  public DChartProperties getChartProperties()
  {
    return chartProperties;
  }

  public DChartProperties getChartAreaProperties()
  {
    return chartAreaProperties;
  }

  public DataIndexLabelVisibilityModel getDataIndexLabelVisiblityModel()
  {
    return labelVisibilityModel;
  }

  /** @return the x axes of all groups, for both directions */
  public List<DXAxis> getXAxes()
  {
    // Grouped by group: for each group, one axis per DOrthogonalDirection value in declaration
    // order.
    List<DXAxis> axes = new ArrayList<DXAxis>();
    for (DDataSeriesGroup group : groups)
    {
      for (DOrthogonalDirection direction : DOrthogonalDirection.values())
      {
        axes.add(group.getXAxis(direction));
      }
    }
    return axes;
  }

  /** @return the x axis of each group in the group's current direction */
  public List<DXAxis> getXAxesForCurrentDirection()
  {
    List<DXAxis> axes = new ArrayList<DXAxis>();
    for (DDataSeriesGroup group : groups)
    {
      axes.add(group.getXAxis(group.getOrthogonalDirection()));
    }
    return axes;
  }

  public List<DYAxis> getYAxes()
  {
    List<DYAxis> axes = new ArrayList<DYAxis>();
    for (DDataSeriesGroup group : groups)
    {
      axes.add(group.getYAxis());
    }
    return axes;
  }

  /** @return whether some group places its data on the map */
  public boolean isGeoReferenced()
  {
    for (DDataSeriesGroup group : groups)
    {
      // A group without a geo reference counts as not placed on the map.
      DGeoReference reference = group.getDataManager().getGeoReference();
      if (reference != null && reference.hasGeoReference())
      {
        return true;
      }
    }
    return false;
  }

  /** @return whether all groups are placed by one and the same geo reference */
  public boolean hasGlobalGeoReference()
  {
    // Without groups, or when the first group has no geo reference, there is no shared one.
    if (groups.isEmpty() || groups.get(0).getDataManager().getGeoReference() == null)
    {
      return false;
    }
    for (DDataSeriesGroup group : groups)
    {
      // Compares by identity, so the groups must share one reference object; equal but separate
      // references give false.
      if (group.getDataManager().getGeoReference() != groups.get(0).getDataManager().getGeoReference())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Synchronized to pair with the reset in dataStructureChanged, so creation and reset do not
   * interleave.
   */
  public synchronized DMapChartVisualization getMapChartVisualization()
  {
    if (visualization == null)
    {
      visualization = new DMapChartVisualization(this);
    }
    return visualization;
  }

  /** @return the first map chart, shown in legends; null without map charts */
  public DMapChart getLegendChart()
  {
    DMapChartVisualization current = getMapChartVisualization();
    // Calling this may build the visualization if the cache was reset.
    return current.getMapChartCount() == 0 ? null : current.getMapChart(0);
  }

  /** @return a new component like the legend chart, to be laid out independently */
  public DMapChart createLegendChartCopy()
  {
    DMapChart legendChart = getLegendChart();
    // A separate DMapChart at the same coordinate and data index, not one held by the
    // visualization.
    return legendChart == null ? null : new DMapChart(this, legendChart.getGeoCoordinate(), legendChart
        .getDataIndex());
  }

  /** @return a large view of the map chart at the coordinate */
  public DMapChart getEnlargedMapChart(DGeoCoordinate coordinate)
  {
    for (DMapChart mapChart : getMapChartVisualization().getAllMapCharts())
    {
      // The first map chart whose coordinate equals the given one wins; without a match the
      // exception below is thrown.
      if (mapChart.getGeoCoordinate().equals(coordinate))
      {
        DMapChart enlarged = new DMapChart(this, coordinate, mapChart.getDataIndex());
        enlarged.setPreferredSize(new Dimension(300, 240));
        return enlarged;
      }
    }
    throw new IllegalArgumentException("No map chart at " + coordinate); //$NON-NLS-1$
  }

  /** @return the name of the data index of the map charts, from the first group */
  public String getDataIndexLabel(int dataIndex)
  {
    // Without groups the label is the index counted from one, so index 0 gives "1".
    return groups.isEmpty() ? String.valueOf(dataIndex + 1) : groups.get(0).getCategoryLabel(dataIndex);
  }

  /** Titles every map chart with the name of its data index. */
  public void setDefaultMapChartHeaders()
  {
    for (DMapChart mapChart : getMapChartVisualization().getAllMapCharts())
    {
      mapChart.getProperties().getHeaderProperties().setText(getDataIndexLabel(mapChart.getDataIndex()));
    }
  }

  public boolean isBatched()
  {
    return batched;
  }

  /** Ending a batch tells the listeners of the changes made during it. */
  public void setBatched(boolean batched)
  {
    // Setting true again just keeps deferring; setting false with nothing pending fires nothing.
    this.batched = batched;
    if (!batched)
    {
      // A structure change takes precedence because it clears pendingUpdate and refreshes
      // everything; a pending update is fired with a legend change, since the batch does not
      // record whether the legend was affected.
      if (pendingStructureChange)
      {
        dataStructureChanged();
      }
      else if (pendingUpdate)
      {
        visualizationChanged(true);
      }
    }
  }

  /** Lets the user edit the chart's title. */
  public void showUserDialog(Component parentComponent)
  {
    // The dialog's result is not used; on OK the header text and visibility are changed in place.
    ChartComponents.editHeader(parentComponent, "Diagrammeigenschaften", headerProperties); //$NON-NLS-1$
  }

  /**
   * @return a panel editing the chart's title and the chart type of each data series group; the
   *         changes apply at once
   */
  public JComponent getUserDialogContent()
  {
    JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
    final JTextField title = new JTextField(headerProperties.getText(), 20);
    // The title is applied both on Enter and when the field loses focus.
    title.addActionListener(e -> headerProperties.setText(title.getText()));
    title.addFocusListener(new FocusAdapter()
    {
      @Override
      public void focusLost(FocusEvent e)
      {
        headerProperties.setText(title.getText());
      }
    });
    panel.add(new JLabel("Titel:")); //$NON-NLS-1$
    panel.add(title);
    for (int index = 0; index < getDataSeriesGroupCount(); index++)
    {
      final DDataSeriesGroup group = getDataSeriesGroup(index);
      final JComboBox<DChartType> chartType = new JComboBox<DChartType>(DChartType.values());
      chartType.setSelectedItem(group.getChartType());
      // Each selection sets the chart type of that group at once.
      chartType.addActionListener(e -> group.setChartType((DChartType) chartType.getSelectedItem()));
      panel.add(new JLabel("Gruppe " + (index + 1) + ":")); //$NON-NLS-1$ //$NON-NLS-2$
      panel.add(chartType);
    }
    JPanel content = new JPanel(new BorderLayout());
    content.add(panel, BorderLayout.NORTH);
    return content;
  }

  public DBusinessChart getBusinessChart()
  {
    // A new DBusinessChart on every call; nothing is cached.
    return new DBusinessChart(this);
  }

  private void dataStructureChanged()
  {
    if (batched)
    {
      pendingStructureChange = true;
      return;
    }
    // Both flags are cleared because this change covers any update still pending.
    pendingStructureChange = false;
    pendingUpdate = false;
    synchronized (this)
    {
      // The next getMapChartVisualization call builds map charts for the current groups.
      visualization = null;
    }
    // Structure listeners first, then refresh listeners, then legend listeners.
    for (IDataStructureChangedListener listener : structureListeners)
    {
      listener.dataStructureChanged();
    }
    for (DRefreshVisualizationListener listener : refreshListeners)
    {
      listener.refreshVisualization();
    }
    fireLegendChanged();
  }

  private void visualizationChanged(boolean legendChanged)
  {
    if (batched)
    {
      pendingUpdate = true;
      return;
    }
    pendingUpdate = false;
    // One event object is shared by all update listeners of this change.
    DVisualizationUpdatedEvent event = new DVisualizationUpdatedEvent(this);
    for (DVisualizationUpdateListener listener : updateListeners)
    {
      listener.visualizationUpdated(event);
    }
    // True when the change came from a group or from the end of a batch.
    if (legendChanged)
    {
      fireLegendChanged();
    }
  }

  private void fireLegendChanged()
  {
    for (IChartLegendChangeListener listener : legendListeners)
    {
      listener.legendStructureChanged();
    }
  }

  public void addVisualizationUpdateListener(DVisualizationUpdateListener listener)
  {
    updateListeners.add(listener);
  }

  public void removeVisualizationUpdateListener(DVisualizationUpdateListener listener)
  {
    updateListeners.remove(listener);
  }

  public void addRefreshVisualizationListener(DRefreshVisualizationListener listener)
  {
    refreshListeners.add(listener);
  }

  public void removeRefreshVisualizationListener(DRefreshVisualizationListener listener)
  {
    refreshListeners.remove(listener);
  }

  public void addLegendStructureChangedListener(IChartLegendChangeListener listener)
  {
    legendListeners.add(listener);
  }

  public void removeLegendStructureChangedListener(IChartLegendChangeListener listener)
  {
    legendListeners.remove(listener);
  }

  public void addDataStructureListener(IDataStructureChangedListener listener)
  {
    structureListeners.add(listener);
  }

  public void removeDataStructureListener(IDataStructureChangedListener listener)
  {
    structureListeners.remove(listener);
  }
}
