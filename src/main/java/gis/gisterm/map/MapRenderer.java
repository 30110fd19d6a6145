/*
 * Renders a map model onto a Graphics2D. Each render call first gives the scale management the
 * target size and dpi, fills the background, then takes the printable layers from the theme model.
 * A render worker fetches their data and blocks until all data providers are done before painting,
 * and the time spent on each phase is reported to a statistics builder. The same scale management
 * also turns device points into world selection boxes for attribute info lookups. A theme-added
 * listener records theme names so that addDataSource can pair the first of them with a data source
 * string; most other methods pass straight through to the model's theme model, selection model or
 * view properties.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeModelAdapter;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gis.gisterm.rendering.IMapRenderingProperties;
import de.gallanix.gis.gisterm.rendering.MapRenderScaleManagement;
import de.gallanix.gis.gisterm.rendering.MapRenderWorker;
import de.gallanix.gis.gisterm.rendering.MapRenderingProperties;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.Renderable;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.map.layer.datasource.request.ThemeDataRequestStatisticsCollector;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.ServiceUtilities;
import gis.services.report.map.IMapModelPrintProvider;
import gis.shared.util.NamedTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Rendering worker for a given map model.
 */
public class MapRenderer implements Renderable, IMapModelPrintProvider {

  private static Logger logger = Logging.getLogger(MapRenderer.class);
  /**
   * Names of themes added since the last addDataSource call; the theme-added listener fills it,
   * and addDataSource reads and clears it.
   */
  private final Vector<String> addedLayers;
  /**
   * Maps a theme name to the data source string registered for it; getDataSource returns null for
   * a name that was never registered.
   */
  private final Hashtable dataSource;
  private final IMapModel mapModel;
  /**
   * Holds output size, dpi and the isometric flag and builds the device transformation, world
   * graphics and render context from them. Rendering and getInfoTableModel share it, so info
   * lookups use the size and dpi from the last setSize or render call.
   */
  private final MapRenderScaleManagement scaleManagement;
  /**
   * Fill colour for every render; null skips the fill, leaving the target's existing pixels.
   */
  private Color backgroundColor = Color.WHITE;
  /**
   * Passed to layer extraction so that hidden themes can still be rendered; false for the two
   * shorter constructors.
   */
  private final boolean renderInvisibleLayers;

  public MapRenderer() {
    this(new BasicMapModel());
  }

  public MapRenderer(IMapModel mapModel) {
    this(mapModel, false);
  }

  public MapRenderer(IMapModel mapModel, boolean renderInvisibleLayers) {
    this.mapModel = mapModel;
    this.renderInvisibleLayers = renderInvisibleLayers;
    // Every added theme's name is queued for addDataSource, and legend-visualizable themes also go
    // through addLegend.
    this.mapModel.getThemeModel().addThemeModelListener(new ThemeModelAdapter() {

      public void themeAdded(ThemeModelEvent event) {
        final ITheme layer = event.getTheme();
        addedLayers.add(layer.getName());
        if (layer.isLegendVisualizable()) {
          addLegend(layer);
        }
      }
    });
    dataSource = new Hashtable();
    addedLayers = new Vector();

    scaleManagement = new MapRenderScaleManagement(mapModel.getViewProperties());
  }

  /**
   * Precondition: at least one theme has been added since the last call, otherwise get(0) throws.
   * Only the first queued name gets the string; any other queued names are dropped by the clear.
   */
  public void addDataSource(String ds) {
    dataSource.put(addedLayers.get(0), ds); // TODO: was ist wenn mehrere layer auf einmal gehadded worden sind ??
    addedLayers.clear();
  }

  private void addLegend(ITheme newLayer) {
    final IWorldBox layerExtent = newLayer.getExtent();
    // Suggests the theme's extent as the world box only if it has one and the theme model reports
    // zero themes at this point.
    if (layerExtent != null && getMapModel().getThemeModel().getThemeCount() == 0) {
      getMapModel().getViewProperties().setSuggestedWorldBox(layerExtent);
    }
  }

  /**
   * This and the other deprecated methods below only forward to the model's theme model, selection
   * model or view properties, or to scale management.
   */
  @Deprecated
  public void addTheme(ITheme theme) {
    mapModel.getThemeModel().addTheme(theme);
  }

  @Deprecated
  public void addThemeModelListener(IThemeModelListener l) {
    getMapModel().getThemeModel().addThemeModelListener(l);
  }

  public IWorldBox getAreaOfInterest() {
    return mapModel.getViewProperties().getAreaOfInterest();
  }

  public String getDataSource(String ln) {
    return (String) dataSource.get(ln);
  }

  @Deprecated
  public IWorldBox getExtent() {
    return getMapModel().getViewProperties().getDisplayWorldBox();
  }

  /**
   * Returns null, not an empty array, when no layers are given. Otherwise it returns one table per
   * layer, in input order, with one row per picked feature and visible attribute. For example, 2
   * picked features and 3 visible attributes give 6 rows.
   */
  public NamedTableModel[] getInfoTableModel(int x, int y, FeatureLayer[] featureLayers) {
    if (featureLayers.length == 0) {
      return null;
    }

    final Point coordinate = new Point(x, y);
    final DeviceTransformation deviceTransformation = scaleManagement.getDeviceTransformation();
    // The device point is turned into a small world box through the current device transformation
    // and then into a polygon for picking.
    final IWorldBox worldBox = WorldBoxUtilities.createSelectionBox(coordinate, deviceTransformation, 4);
    final Polygon selectionBox = WorldBoxUtilities.asGeometry(worldBox);

    final List<NamedTableModel> allTables = new ArrayList<NamedTableModel>();

    for (FeatureLayer layer : featureLayers) {
      final IFeatureProxy[] featureProxies = layer.getObjectSelectionStrategy().getPickedFeatureProxies(selectionBox, -1);
      // Columns: layer name, attribute print name, value text, attribute type.
      DefaultTableModel infoTableModel = new DefaultTableModel(0, 4);
      for (IFeatureProxy proxy : featureProxies) {
        final IColumnAttribute[] attributes = layer.getAttributeConfiguration().getVisibleAttributes();

        for (int attributeIndex = 0; attributeIndex < attributes.length; attributeIndex++) {
          IColumnAttribute attribute = attributes[attributeIndex];
          final Object given[] = new Object[4];
          given[0] = layer.getName();
          given[1] = attribute.getPrintName();
          final Object value = proxy.getAttributeValue(attribute.getName());
          // A missing value is shown with the shared null display text, so the column never holds
          // null.
          given[2] = (value == null) ? ServiceUtilities.getNullValueDisplayText() : value.toString();
          // The type code is boxed as a Byte so it fits the Object row.
          given[3] = new Byte(proxy.getAttributeType(attribute.getName()));
          infoTableModel.addRow(given);
        }
      }
      // A layer with no picked features still gives a table, with no rows.
      allTables.add(new NamedTableModel(infoTableModel, layer.getName()));
    }

    return allTables.toArray(new NamedTableModel[allTables.size()]);
  }

  public ITheme[] getLayers(final ILegendEntryConfiguration[] entries) {
    return MapModelUtilities.getPrintedLegendEntries(entries);
  }

  public IMapModel getMapModel() {
    return mapModel;
  }

  @Deprecated
  public double getScale() {
    return mapModel.getViewProperties().getScale();
  }

  @Deprecated
  public IThemeSelectionModel getSelectionModel() {
    return mapModel.getSelectionModel();
  }

  @Deprecated
  public Dimension getSize() {
    return scaleManagement.getScreenSize();
  }

  @Deprecated
  public ITheme getTheme(int index) {
    return mapModel.getThemeModel().getTheme(index);
  }

  @Deprecated
  public int getThemeCount() {
    return getMapModel().getThemeModel().getThemeCount();
  }

  @Deprecated
  public IMapViewProperties getViewProperties() {
    return mapModel.getViewProperties();
  }

  public IWorldBox getWorldBox() {
    return mapModel.getViewProperties().getDisplayWorldBox();
  }

  @Deprecated
  public boolean isScaleBarVisible() {
    return mapModel.getViewProperties().isScaleBarVisible();
  }

  /** @deprecated use {@link #isScaleBarVisible()} instead */
  @Deprecated
  public boolean isScaleVisible() {
    return isScaleBarVisible();
  }

  @Override
  @Deprecated
  public void kill() {
    /* nothing to do here */
  }

  @Deprecated
  public void moveThemeTo(final ITheme theme, final int index) {
    mapModel.getThemeModel().moveThemeTo(theme, index);
  }

  @Deprecated
  public void removeAllThemes() {
    getMapModel().getThemeModel().removeAllThemes();
  }

  @Deprecated
  public void removeTheme(ITheme layer) {
    getMapModel().getThemeModel().removeTheme(layer);
  }

  @Deprecated
  public void removeThemeModelListener(IThemeModelListener l) {
    getMapModel().getThemeModel().removeThemeModelListener(l);
  }

  public synchronized void render(Graphics2D graphics, Dimension displaySize, IMapRenderingProperties properties) {
    // Uses a statistics builder that records nothing.
    render(graphics, displaySize, properties, new NullMapRenderingStatisticsBuilder());
  }

  /**
   * Synchronized, so concurrent renders cannot change the shared scale management's size in the
   * middle of another render.
   */
  public synchronized void render(
      Graphics2D graphics, Dimension displaySize, IMapRenderingProperties properties, IMapRenderingStatisticsBuilder statisticsBuilder) {

    final int dpi = properties.getResolution();
    // Must come first: the world graphics and render context below are derived from this size and
    // dpi.
    scaleManagement.setSize(displaySize, dpi);

    renderBackground(graphics, displaySize);

    final WorldGraphics worldGraphics = scaleManagement.createWorldGraphics(graphics);

    final IRenderContext renderContext = scaleManagement.createRenderContext();
    // The render context decides which themes are printable at this scale; renderInvisibleLayers
    // controls whether hidden themes are included.
    final List<LayerWithThemeLayerId<GenericLayer>> renderableLayers =
        MapModelUtilities.extractPrintableLayers(mapModel.getThemeModel(), renderContext, renderInvisibleLayers);
    final MapRenderWorker renderWorker = new MapRenderWorker(properties.isPrintScaleValueEnabled(), renderableLayers);

    // The data request phase covers starting all layer requests and waiting for them to finish, so
    // its end time and the collector's statistics string are taken only after the wait.
    statisticsBuilder.setDataRequestStartTimeInMillis(System.currentTimeMillis());
    final ThemeDataRequestStatisticsCollector collector = new ThemeDataRequestStatisticsCollector();
    renderWorker.redrawRangeAll(renderContext, collector);
    try {
      // Blocks until every data provider is done, so paintAll below draws complete data; a timeout
      // is rethrown unchecked and aborts the render before anything is painted.
      renderWorker.waitForFinishedDataProviders();
    } catch (TimeoutException e) {
      throw new RuntimeException(e);
    }
    final String requestStatisticsString = collector.createStatisticsString();
    statisticsBuilder.setDataRequestEndTimeInMillis(System.currentTimeMillis(), requestStatisticsString);

    statisticsBuilder.setRenderingStartTimeInMillis(System.currentTimeMillis());
    // The scale bar is drawn only when the model's view properties ask for it.
    renderWorker.paintAll(worldGraphics, mapModel.getViewProperties().isScaleBarVisible());
    statisticsBuilder.setRenderingEndTimeInMillis(System.currentTimeMillis());
  }

  private void renderBackground(Graphics2D g, Dimension size) {
    if (backgroundColor != null) {
      g.setColor(backgroundColor);
      // Fills from the origin over the whole display size, under everything painted later.
      g.fillRect(0, 0, size.width, size.height);
    }
  }

  @Override
  public void render(Graphics2D g, int width, int height) {
    // Renders at plain screen resolution, the same as a size factor of 1.
    render(g, width, height, ImageResolution.SCREEN.getDpi());
  }

  /**
   * Renders map with given image resolution (dpi = {@link ImageResolution#SCREEN} * sizeFactor)
   * 
   * @param sizeFactor a factor to scale according to {@link ImageResolution#SCREEN}.
   */
  @Override
  public synchronized void render(Graphics2D g, int width, int height, double sizeFactor) {
    // The product is truncated to an int. For instance, if the screen dpi were 100, a factor of
    // 1.5 gives 150 and 1.255 gives 125.
    final int dpi = (int) (ImageResolution.SCREEN.getDpi() * sizeFactor);
    render(g, width, height, dpi);
  }

  /**
   * render to the given size using the given resolution.
   * 
   * @param resolution image resolution in dpi.
   * @deprecated create own IMapRenderingProperties and use {@link #render(Graphics2D, Dimension, IMapRenderingProperties)} instead
   */
  @Deprecated
  public synchronized void render(Graphics2D g, int width, int height, int resolution) {
    // Wraps the dpi in a new properties object and goes through the main render path.
    render(g, new Dimension(width, height), new MapRenderingProperties(resolution, true));
  }

  public void setAreaOfInterest(IWorldBox wb) {
    // Logs the box and stores it in the view properties.
    logger.debug("Area of interest set to: " + wb);
    getMapModel().getViewProperties().setAreaOfInterest(wb);
  }

  public void setBackgroundColor(Color color) {
    backgroundColor = color;
  }

  public void setFocus(ITheme gl) {
    // Focus means making the theme the selected theme of the model's selection model.
    getMapModel().getSelectionModel().setSelectedTheme(gl);
  }

  public void setIsoEnabled(boolean state) {
    // The isometric setting lives in scale management, so it affects later renders and info
    // lookups.
    scaleManagement.setIsometric(state);
  }

  @Deprecated
  public void setMaxAllowedScale(double maxScale) {
    mapModel.getViewProperties().setMaxAllowedScale(maxScale);
  }

  @Deprecated
  public void setMinAllowedScale(double minScale) {
    mapModel.getViewProperties().setMinAllowedScale(minScale);
  }

  @Deprecated
  public void setScaleBarVisible(boolean scaleBarVisible) {
    getMapModel().getViewProperties().setScaleBarVisible(scaleBarVisible);
  }

  /** @deprecated use {@link #setScaleBarVisible(boolean)} instead. */
  @Deprecated
  public void setScaleVisible(boolean scaleVisible) {
    getViewProperties().setScaleBarVisible(scaleVisible);
  }

  /**
   * set image dimension in screen resolution
   */
  @Deprecated
  public void setSize(Dimension size) {
    setSize(size, ImageResolution.SCREEN);
  }

  private void setSize(Dimension size, ImageResolution renderResolution) {
    // Used only by the deprecated setSize overloads, which always pass screen resolution.
    scaleManagement.setSize(size, renderResolution.getDpi());
  }

  /**
   * set image dimension in screen resolution
   */
  @Deprecated
  public void setSize(int width, int height) {
    setSize(new Dimension(width, height));
  }

  public void setWorldBox(IWorldBox wb) {
    // Like zoomTo, only suggests the box to the view properties, which decide the final display
    // world box.
    getMapModel().getViewProperties().setSuggestedWorldBox(wb);
  }

  @Deprecated
  public void themeDown(ITheme l) {
    getMapModel().getThemeModel().themeDown(l);
  }

  @Deprecated
  public void themeToBottom(ITheme l) {
    getMapModel().getThemeModel().themeToBottom(l);
  }

  @Deprecated
  public void themeToTop(ITheme l) {
    getMapModel().getThemeModel().themeToTop(l);
  }

  @Deprecated
  public void themeUp(ITheme l) {
    getMapModel().getThemeModel().themeUp(l);
  }

  @Deprecated
  public void zoomTo(IWorldBox wb) {
    getMapModel().getViewProperties().setSuggestedWorldBox(wb);
  }

}
