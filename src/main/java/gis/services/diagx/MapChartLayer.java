/*
 * Shows the map charts of one DChart as a map layer. The constructor installs the renderer,
 * selection, feature-info and intersection strategies and a per-layer edit strategy, then binds a
 * DMapChartVisualization if one is given. setMapCharts binds the controller to the chart. It and
 * updateVisualization recompute the extent from the chart positions, refresh the legend and
 * revalidate, each inside a busy block. Chart events (refreshVisualization, visualizationUpdated)
 * and selection changes lead back into these paths, and supressUpdates stops only
 * updateVisualization.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DRefreshVisualizationListener;
import de.gallanix.cadenza.diag.DVisualizationUpdateListener;
import de.gallanix.cadenza.diag.DVisualizationUpdatedEvent;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.model.visualization.DChartVisualizationType;
import de.gallanix.cadenza.diag.sitraka.DChartVisualization;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.sitraka.DMapChartVisualization;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategyFactory;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.IGraphicalLegendPartFactory;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LegendPartFactory;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.ILegendTexts;
import gis.services.BusyUtilities;
import gis.services.diagx.controller.MapChartController;
import gis.services.diagx.intersection.MapChartIntersectionStrategy;
import gis.services.diagx.legend.GraphicalMapChartLayerLegendPart;
import gis.services.diagx.legend.IMapChartLayerLegend;
import gis.services.diagx.legend.MapChartLayerLegend;
import gis.services.diagx.rendering.MapChartLayerRenderer;
import gis.services.diagx.rendering.MapChartRenderer;
import gis.services.diagx.selection.IMapChartSelectionListener;
import gis.services.diagx.selection.IMapChartSelectionModel;
import gis.services.diagx.selection.MapChartLayerSelectionStrategy;
import gis.services.diagx.selection.MapChartSelectionEvent;
import gis.services.diagx.selection.MapChartSelectionModel;
import gis.services.diagx.synchronization.MapChartSynchronization;

import java.awt.geom.Dimension2D;

import net.gallanix.commons.core.util.ISimpleBlock;

public class MapChartLayer extends LegendLayer
    implements
      IBasicLegendPossessor,
      DRefreshVisualizationListener,
      DChartVisualization,
      DVisualizationUpdateListener {

  private static final Logger logger = Logging.getLogger(MapChartLayer.class);

  static {
    // Edit strategies are found through the registry, which hands each map chart layer its own.
    LayerGraphicsEditStrategyFactoryRegistry.getInstance().addFactory(new ILayerGraphicsEditStrategyFactory() {
      @Override
      public boolean isApplicableTo(GenericLayer layer) {
        return layer instanceof MapChartLayer;
      }

      @Override
      public ILayerGraphicsEditStrategy createFor(GenericLayer layer) {
        // Returns the instance built in init rather than a new one, so repeated lookups for the
        // same layer share one strategy.
        return ((MapChartLayer) layer).graphicsEditStrategy;
      }
    });
  }

  /**
   * Assigned once in init and read by the registry factory above.
   */
  private ILayerGraphicsEditStrategy graphicsEditStrategy;

  /**
   * Holds the DChart the layer shows; it is null until setMapCharts binds a visualization.
   */
  private final MapChartController controller = new MapChartController(this);
  private final IMapChartSelectionModel selectionModel = new MapChartSelectionModel();

  /**
   * When true, updateVisualization returns without work, while setMapCharts and
   * refreshVisualization still run in full.
   */
  private boolean supressUpdates = false;

  private MapChartSaveHandler mapChartSaveHandler;
  /**
   * Stays null until updateTotalExtent first runs, which happens only once a visualization is
   * bound.
   */
  private IWorldBox extent;
  private final IMapChartLayerLegend legend;
  private final MapChartSynchronization synchronization = new MapChartSynchronization();

  public MapChartLayer() {
    // Creates a layer with no chart bound; setMapCharts must run before anything that reads
    // getDChart, such as updateTotalExtent or getAllGeoCoordinates.
    this(null);
  }

  public MapChartLayer(DMapChartVisualization mapChartVisualization) {
    super(StaticLayerDataProvider.getInstance());
    // Created before init, which fires a legend change as its last step.
    legend = new MapChartLayerLegend(this);
    init(mapChartVisualization);
  }

  public DChart getDChart() {
    return controller.getDChart();
  }

  @Override
  @Deprecated
  public int getVisualizationType() {
    // Deprecated numeric form of the type, taken from the enum id.
    return getChartVisualizationType().getId();
  }

  @Override
  public DChartVisualizationType getChartVisualizationType() {
    return DChartVisualizationType.MAP_CHART;
  }

  private final void init(DMapChartVisualization mapCharts) {
    setRenderer(new MapChartLayerRenderer(this));
    graphicsEditStrategy = new MapChartLayerGraphicsEditStrategy(this, synchronization.getEditGroupPositioning());
    setObjectSelectionStrategy(new MapChartLayerSelectionStrategy(this));
    setFeatureInfoHandler(new MapChartFeatureInfoHandler(this));
    setIntersectionStrategy(new MapChartIntersectionStrategy(this));

    // Clears listeners and sets the chart to null, so a later setMapCharts starts from an unbound
    // controller.
    disposeControllerListening();
    // Default title; setLayerName replaces it once a bound chart has a non-empty header text.
    setName(GIStermResources.getInstance().getString("MapChartLayer.defaultLayerTitle"));
    selectionModel.addSelectionListener(new IMapChartSelectionListener() {
      @Override
      public void selectionChanged(MapChartSelectionEvent event) {
        // Every selection change revalidates the extent.
        MapChartLayer.this.validateExtent();
      }
    });
    if (mapCharts != null) {
      setMapCharts(mapCharts);
    }
    validateExtent();
    refreshLegendLayer();
  }

  private void disposeControllerListening() {
    controller.removeOverallChartListening();
    controller.setChart(null);
  }

  private void setLayerName() {
    String layerName;
    if ((getDChart()) == null) {
      return;
    }

    layerName = getDChart().getHeaderProperties().getText();
    // A null or empty header keeps the current name.
    if (layerName != null && layerName.length() > 0) {
      setName(layerName);
    }
  }

  public void setMapCharts(final DMapChartVisualization mapChartVisualization) {
    // Ends current object edits before the charts change.
    fireObjectEditionInvalidatedEvent();
    BusyUtilities.performBusyBlock(new ISimpleBlock() {
      @Override
      public void execute() {
        // The old listeners and chart are cleared before the controller is rebound to the given
        // visualization's DChart.
        disposeControllerListening();
        if (getDChart() == null) {
          // A null visualization throws a NullPointerException here.
          controller.setChart(mapChartVisualization.getDChart());
          controller.initAllOverChartPropertiesListening();
        }
        else if (getDChart() != mapChartVisualization.getDChart()) {
          throw new IllegalArgumentException(
              "Only DMapCharts belonging to same DChart may be visualized set to one map chart layer.");
        }
        // The extent is recomputed first, so the validateAll at the end sees the new bounds.
        updateTotalExtent();
        controller.initDataSeriesGroupListening();
        refreshLegendLayer();
        setLayerName();
        validateAll();
      }
    });
  }

  @Override
  public IWorldBox getExtent() {
    return extent;
  }

  /**
   * Needs a bound chart. With no chart size set, charts anchored at (10,20) and (30,5) add just
   * those two points to the union builder. With a size set, each chart's rendered world box is
   * added as well, so the extent also covers the drawn charts.
   */
  public void updateTotalExtent() {
    final DMapChartVisualization mapCharts = getDChart().getMapChartVisualization();
    Dimension2D mapChartSize = mapCharts.getDChart().getLocations().getMapChartSize();
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    // With no chart size, only anchor coordinates contribute.
    if (mapChartSize == null) {
      for (int i = 0; i < mapCharts.getMapChartCount(); i++) {
        DGeoCoordinate geoCoordinate = mapCharts.getMapChart(i).getGeoCoordinate();

        double x = geoCoordinate.getEast().doubleValue();
        double y = geoCoordinate.getNorth().doubleValue();
        builder.add(new BasicPoint(x, y));
      }
    }
    else {

      for (int i = 0; i < mapCharts.getMapChartCount(); i++) {
        DGeoCoordinate geoCoordinate = mapCharts.getMapChart(i).getGeoCoordinate();

        double x = geoCoordinate.getEast().doubleValue();
        double y = geoCoordinate.getNorth().doubleValue();
        builder.add(new BasicPoint(x, y));

        IWorldBox currentWorldBox = MapChartRenderer.getChartWorldBox(mapCharts.getMapChart(i));
        builder.add(currentWorldBox);
      }
    }
    extent = builder.getWorldBox();
  }

  @Override
  public void validateAll() {
    logger.debug("Validate all triggered");
    super.validateAll();
  }

  @Override
  public void refreshVisualization() {
    logger.debug("Refresh visualization triggered");
    // Rebinds to the chart's current visualization, which recomputes extent, legend, name and
    // validation.
    setMapCharts(controller.getDChart().getMapChartVisualization());
  }

  @Override
  public void visualizationUpdated(DVisualizationUpdatedEvent event) {
    // Always refreshes the legend as well.
    updateVisualization(true);
  }

  public void supressUpdates(boolean supress) {
    this.supressUpdates = supress;
  }

  /**
   * The suppress flag is read inside the busy block, when the block executes.
   */
  public void updateVisualization(final boolean updateLegend) {
    BusyUtilities.performBusyBlock(new ISimpleBlock() {

      @Override
      public void execute() {
        if (supressUpdates) {
          return;
        }
        updateTotalExtent();
        if (updateLegend) {
          refreshLegendLayer();
        }

        validateAll();

      }
    });
  }

  public void setMapChartSaveHandler(MapChartSaveHandler mapChartSaveHandler) {
    this.mapChartSaveHandler = mapChartSaveHandler;
  }

  public MapChartSaveHandler getMapChartSaveHandler() {
    return mapChartSaveHandler;
  }

  @Override
  public ILegendPart[] createLegendParts(final ILegendMapProperties properties) {
    // The factory gets the legend texts and a callback that builds the graphical part from the
    // same map properties.
    return new LegendPartFactory().create(getLegendTexts(), new IGraphicalLegendPartFactory() {

      @Override
      public ILegendPart createGraphicalLegendPart() {
        return MapChartLayer.this.createGraphicalLegendPart(properties);
      }
    });
  }

  @Override
  public ILegendPart createGraphicalLegendPart(ILegendMapProperties properties) {
    // Reads the proportional setting at creation time, so a later change needs a new part.
    return new GraphicalMapChartLayerLegendPart(controller, properties, getMapChartLayerLegend()
        .isLegendChartProportional());
  }

  @Override
  public void prepareRemove() {
    // Ends any object editing before the superclass removal steps.
    fireObjectEditionInvalidatedEvent();
    super.prepareRemove();
  }

  public IMapChartSelectionModel getSelectionModel() {
    return selectionModel;
  }

  public void refreshLegendLayer() {
    fireLegendSettingsChanged();
  }

  /**
   * Returns the same legend object as getMapChartLayerLegend, typed by a different interface.
   */
  public ILegendTexts getLegendTexts() {
    return legend;
  }

  public IMapChartLayerLegend getMapChartLayerLegend() {
    return legend;
  }

  /**
   * One entry per chart, in getAllMapCharts order; needs a bound chart.
   */
  public DGeoCoordinate[] getAllGeoCoordinates() {
    DMapChart[] mapCharts = getDChart().getMapChartVisualization().getAllMapCharts();
    DGeoCoordinate[] geoCoordinates = new DGeoCoordinate[mapCharts.length];
    for (int chartIndex = 0; chartIndex < mapCharts.length; chartIndex++) {
      geoCoordinates[chartIndex] = mapCharts[chartIndex].getGeoCoordinate();
    }
    return geoCoordinates;
  }

  public MapChartSynchronization getSynchronization() {
    return synchronization;
  }

}
