/*
 * Builds column map charts from the numeric attributes of a feature layer, adds them to a map
 * model as layer themes, and moves charts between the map, chart files, GIF images and a business
 * chart viewer. initService must run first. It keeps the GisTerm, registers a chart transformer
 * extension that routes feature layer requests to createChart, and installs menu actions that are
 * enabled according to the selected themes. Chart files are dom4j documents written by writeChart
 * and parsed by readChart. Both build a MapChartDataTable that serves as the data source and the
 * geo reference of each data series group.
 */
package gis.services.diagx;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.DOrthogonalDirection;
import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.actions.GisViewContainerActionEnabledMediator;
import de.gallanix.gis.gisterm.pro.actions.IEnabledByThemesProvider;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.layer.transform.IBusinessChartTransformer;
import de.gallanix.gisterm.pro.layer.transform.IBusinessChartTransformerExtension;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GisView;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.view.GisTermView;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;
import gis.services.diagx.viewer.GisTermBusinessChartViewer;
import gis.services.guiconfigurator.GUIConfigurator;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.swing.action.SmartAction;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import com.vividsolutions.jts.geom.Point;

/**
 * The chart service: creates a map chart per feature from the numeric attributes of a feature
 * layer, adds charts to the map, stores them in chart files (.dml) and reads them back, writes them
 * as GIF images and shows them as business charts in a tab of the main window. It puts its entries
 * into the "Diagramm" menu and supplies the create-chart entry of the feature layer menu.
 */
public class MapChartService implements IMapChartService {

  /**
   * Element names of the chart file; writeChart and readChart must agree on them, or saved files
   * no longer load. The root chart element holds group elements with type and direction
   * attributes; each group holds column elements and row elements, and each row has name, east and
   * north attributes and one value element per column.
   */
  private static final String CHART_ELEMENT = "chart"; //$NON-NLS-1$
  private static final String GROUP_ELEMENT = "group"; //$NON-NLS-1$
  private static final String COLUMN_ELEMENT = "column"; //$NON-NLS-1$
  private static final String ROW_ELEMENT = "row"; //$NON-NLS-1$
  private static final String VALUE_ELEMENT = "value"; //$NON-NLS-1$

  private static final GIStermResources resources = GIStermResources.getInstance();

  /**
   * Set by initService; addChart(DChart) and showMapChartAsBusinessChart dereference it, so they
   * need initService to have run.
   */
  private GisTerm gisTerm;

  @Override
  public String getServiceName() {
    // The interface's class name serves as the service name, so callers can find the service by
    // that name.
    return IMapChartService.class.getName();
  }

  @Override
  public void destroyService() {
    // Nothing to release
  }

  @Override
  public void initService(GisTerm gisTerm) {
    this.gisTerm = gisTerm;
    // Registers the transformer through which other code, such as the feature layer menu, asks for
    // a chart; each call of getBusinessChartTransformer returns a new transformer that forwards to
    // this service.
    GIStermModule.getInstance().getPlatform().getExtensionRegistry().setExtension(
        IBusinessChartTransformerExtension.class, new IBusinessChartTransformerExtension() {
          @Override
          public IBusinessChartTransformer getBusinessChartTransformer() {
            return new IBusinessChartTransformer() {
              @Override
              public void createChart(Component parent, IFeatureLayer layer, IMapModel mapModel) {
                // The cast means only FeatureLayer instances are accepted; any other IFeatureLayer
                // implementation causes a ClassCastException here.
                MapChartService.this.createChart(parent, (FeatureLayer) layer, mapModel);
              }
            };
          }
        });
    // The actions keep the container and read its selected themes when they run, not when they are
    // built.
    addActions(ServiceUtilities.getGuiConfigurator(true), GisTermView.getInstance().getGisViewContainer());
  }

  private void addActions(GUIConfigurator guiConfigurator, final IGisViewContainer container) {
    // Enabled only while exactly one FeatureLayer is selected (see connect), so the cast and
    // getSelectedLayer's index 0 hold whenever execute runs.
    SmartAction createAction = new SmartAction(resources.getString("M251")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        createChart(parentComponent, (FeatureLayer) getSelectedLayer(container),
            container.getGisView().getMapModel());
      }
    };
    connect(container, createAction, FeatureLayer.class);
    guiConfigurator.addExtension("Diagram/Start", createAction); //$NON-NLS-1$
    // Loading needs no selection and is not connected to the mediator; a cancelled file dialog
    // yields null and nothing happens.
    guiConfigurator.addExtension("Diagram/Start", new SmartAction("Diagramm laden...") { //$NON-NLS-1$ //$NON-NLS-2$
      @Override
      protected void execute(Component parentComponent) {
        File file = GUITools.getDmlInputFile(parentComponent);
        if (file != null) {
          loadChartFrom(parentComponent, container.getGisView().getMapModel(), FileUtilities.toUrl(file));
        }
      }
    });
    // A chart layer may carry its own save handler; without one the shared default handler saves
    // it.
    SmartAction saveAction = new SmartAction(resources.getString("M423")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        MapChartLayer layer = (MapChartLayer) getSelectedLayer(container);
        MapChartSaveHandler handler = layer.getMapChartSaveHandler();
        if (handler == null) {
          handler = GIStermDefaultMapChartSaveHandler.instance();
        }
        handler.saveMapChart(parentComponent, layer, layer.getDChart());
      }
    };
    SmartAction gifAction = new SmartAction(resources.getString("M397")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        saveChartAsGIF(parentComponent, ((MapChartLayer) getSelectedLayer(container)).getDChart());
      }
    };
    SmartAction businessChartAction = new SmartAction(resources.getString("M188")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        showMapChartAsBusinessChart(parentComponent, ((MapChartLayer) getSelectedLayer(container)).getDChart());
      }
    };
    // The three chart actions share the MapChartLayer enablement rule and the Diagram/Properties
    // menu location.
    for (SmartAction action : new SmartAction[] { saveAction, gifAction, businessChartAction }) {
      connect(container, action, MapChartLayer.class);
      guiConfigurator.addExtension("Diagram/Properties", action); //$NON-NLS-1$
    }
  }

  /**
   * Enables the action while the selected themes hold exactly one layer of the given kind.
   */
  private static void connect(IGisViewContainer container, SmartAction action, final Class<?> layerClass) {
    // The mediator asks this provider with the currently selected themes; for example, one theme
    // holding one MapChartLayer enables a MapChartLayer action, while two selected layers or a
    // FeatureLayer disable it.
    GisViewContainerActionEnabledMediator.connect(container, action, new IEnabledByThemesProvider() {
      @Override
      public boolean isEnabled(ITheme[] selectedThemes) {
        GenericLayer[] layers = MapModelUtilities.getAllLayers(selectedThemes);
        return layers.length == 1 && layerClass.isInstance(layers[0]);
      }
    });
  }

  /**
   * Valid only when at least one layer is selected, otherwise index 0 throws
   * ArrayIndexOutOfBoundsException; every caller is an action whose enablement requires exactly
   * one.
   */
  private static GenericLayer getSelectedLayer(IGisViewContainer container) {
    return MapModelUtilities.getAllLayers(container.getSelectedThemes())[0];
  }

  /**
   * Adds the chart to the selected map view (the first one while another tab, such as a business
   * chart, is selected) and shows that view.
   */
  @Override
  public ITheme addChart(DChart chart) {
    GisView view = gisTerm.getSelectedGisView();
    ITheme theme = addChart(view.getMapModel(), chart, null);
    // Selecting the view again after the theme is added makes it the visible tab.
    gisTerm.setSelectedGisView(view);
    return theme;
  }

  private static ITheme addChart(IMapModel mapModel, DChart chart, String name) {
    // Wraps the chart's map visualization in a new layer and theme and appends it to the theme
    // model; with a null name the layer keeps its default name.
    MapChartLayer layer = new MapChartLayer(chart.getMapChartVisualization());
    if (name != null) {
      layer.setName(name);
    }
    LayerTheme theme = new LayerTheme(layer);
    mapModel.getThemeModel().addTheme(theme);
    return theme;
  }

  @Override
  public void createChart(Component parent, FeatureLayer featureLayer, IMapModel mapModel) {
    DChart chart = createChart(featureLayer);
    // A null chart means no visible numeric attribute was found, so the user gets a message and no
    // theme is added.
    if (chart == null) {
      SwingMessageIndicator.showMessage(parent, new Message("Das Thema hat keine numerischen Attribute.")); //$NON-NLS-1$
      return;
    }
    // The theme is named after the source layer plus a suffix, so a layer named Rivers gives
    // 'Rivers (Diagramm)'.
    addChart(mapModel, chart, featureLayer.getName() + " (Diagramm)"); //$NON-NLS-1$
  }

  /**
   * One column chart per feature, placed at an interior point of its geometry, with one column per
   * numeric attribute of the layer; a feature is named by its label attribute, else by its number.
   *
   * @return the chart, or null when the layer has no numeric attributes
   */
  static DChart createChart(FeatureLayer featureLayer) {
    // Four parallel lists, one entry per feature in iteration order; index i of each list
    // describes the same feature, which the MapChartDataTable relies on.
    List<String> rowNames = new ArrayList<String>();
    List<DGeoCoordinate> coordinates = new ArrayList<DGeoCoordinate>();
    List<double[]> values = new ArrayList<double[]>();
    List<String> columns = new ArrayList<String>();
    for (IFeatureProxy feature : featureLayer.getFeatureProxySet()) {
      // Columns come from the first feature that has any visible numeric attribute and are reused
      // for all later features.
      if (columns.isEmpty()) {
        for (String name : feature.getAttributeNames()) {
          if (feature.isNumericAttribute(name) && !feature.isHiddenAttribute(name)) {
            columns.add(name);
          }
        }
      }
      double[] row = new double[columns.size()];
      for (int i = 0; i < row.length; i++) {
        Object value = feature.getAttributeValue(feature.getAttributeIndex(columns.get(i)));
        // Values that are not Numbers, such as null, become NaN; a feature with null in column 2
        // gives row[2] = NaN.
        row[i] = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
      }
      // JTS places the interior point inside the geometry, so the column chart sits on its feature
      // even for concave or ring shaped areas.
      Point point = feature.getGeometry().getInteriorPoint();
      coordinates.add(new DGeoCoordinate(point.getX(), point.getY()));
      String labelName = feature.getLabelAttributeName();
      // Without a label attribute the row is numbered from 1, so the third feature gets "3". With
      // one, its value is used, and String.valueOf turns a null value into "null".
      rowNames.add(labelName == null ? String.valueOf(rowNames.size() + 1)
          : String.valueOf(feature.getAttributeValue(feature.getAttributeIndex(labelName))));
      values.add(row);
    }
    // An empty layer also ends here, because no feature could supply columns.
    if (columns.isEmpty()) {
      return null;
    }
    DChart chart = new DChart();
    DDataSeriesGroup group = new DDataSeriesGroup(new MapChartDataTable(
        rowNames.toArray(new String[0]), columns.toArray(new String[0]),
        values.toArray(new double[0][]), coordinates.toArray(new DGeoCoordinate[0])));
    // The table is both the data source and the geo reference, so each row's values are drawn at
    // that row's coordinate.
    group.getDataManager().setGeoReference((DGeoReference) group.getDataManager().getDataSource());
    group.setChartType(DChartType.COLUMN_CHART);
    chart.addDataSeriesGroup(group);
    return chart;
  }

  @Override
  public ITheme loadChartFrom(Component parent, IMapModel mapModel, URL url) {
    try {
      // Only local files are checked for the older diagram format; other URLs go straight to the
      // XML reader.
      if ("file".equals(url.getProtocol()) //$NON-NLS-1$
          && OldDiagIdentifier.isOldDiagDescription(new File(url.toURI()).getPath())) {
        SwingMessageIndicator.showMessage(parent, new Message(
            "Diagramme im alten Format (diagram) werden nicht mehr unterstützt.")); //$NON-NLS-1$
        return null;
      }
      // The theme name is the file name without a trailing .dml, so /data/roads.dml gives roads;
      // other suffixes stay.
      String name = new File(url.getPath()).getName().replaceFirst("\\.dml$", ""); //$NON-NLS-1$ //$NON-NLS-2$
      SAXReader reader = new SAXReader();
      // With this feature the parser rejects documents that contain a DOCTYPE declaration; the
      // resulting exception is reported by the catch below.
      reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
      return addChart(mapModel, readChart(reader.read(url).getRootElement()), name);
    }
    catch (Exception e) {
      SwingMessageIndicator.showMessage(parent, new Message("Fehler beim Laden des Diagramms " + url, e)); //$NON-NLS-1$
      return null;
    }
  }

  @Override
  public void saveChart(Component parent, DChart chart) {
    File file = GUITools.getDMLOutputFile(parent, "Diagramm"); //$NON-NLS-1$
    // A null file means the user cancelled the dialog.
    if (file == null) {
      return;
    }
    try {
      writeChart(chart, file);
    }
    catch (IOException e) {
      SwingMessageIndicator.showMessage(parent, new Message("Fehler beim Speichern des Diagramms", e)); //$NON-NLS-1$
    }
  }

  @Override
  public void saveChartAsGIF(Component parent, DChart chart) {
    File file = GUITools.getGifOutputFile(parent, "Diagramm"); //$NON-NLS-1$
    if (file == null) {
      return;
    }
    try {
      writeGif(chart, file);
    }
    catch (IOException e) {
      SwingMessageIndicator.showMessage(parent, new Message("Fehler beim Speichern des Bildes", e)); //$NON-NLS-1$
    }
  }

  @Override
  public void showBusinessChartAsMapChart(Component parent, DChart chart) {
    // parent is not used; the chart goes to the selected map view through addChart(DChart).
    addChart(chart);
  }

  @Override
  public void showMapChartAsBusinessChart(Component parent, DChart mapChart) {
    new GisTermBusinessChartViewer(gisTerm).showBusinessChart(resources.getString("M188"), mapChart); //$NON-NLS-1$
  }

  /**
   * Writes the chart's groups with their data and coordinates to a chart file.
   */
  static void writeChart(DChart chart, File file) throws IOException {
    Document document = DocumentHelper.createDocument();
    Element chartElement = document.addElement(CHART_ELEMENT);
    for (DDataSeriesGroup group : chart.getDataSeriesGroups()) {
      Element groupElement = chartElement.addElement(GROUP_ELEMENT);
      // Enum names are stored so that readChart can restore them with valueOf.
      groupElement.addAttribute("type", group.getChartType().name()); //$NON-NLS-1$
      groupElement.addAttribute("direction", group.getOrthogonalDirection().name()); //$NON-NLS-1$
      DDataSource source = group.getDataManager().getDataSource();
      DGeoReference reference = group.getDataManager().getGeoReference();
      for (int column = 0; column < source.getDataColumnCount(); column++) {
        // Column and row headers pass through String.valueOf, so non-string index values come back
        // as their text only.
        groupElement.addElement(COLUMN_ELEMENT).setText(String.valueOf(source.getColumnIndexValue(column)));
      }
      for (int row = 0; row < source.getDataRowCount(); row++) {
        Element rowElement = groupElement.addElement(ROW_ELEMENT);
        rowElement.addAttribute("name", String.valueOf(source.getRowIndexValue(row))); //$NON-NLS-1$
        DGeoCoordinate coordinate = reference.getGeoCoordinate(row);
        rowElement.addAttribute("east", coordinate.getEast().toString()); //$NON-NLS-1$
        rowElement.addAttribute("north", coordinate.getNorth().toString()); //$NON-NLS-1$
        for (int column = 0; column < source.getDataColumnCount(); column++) {
          // String.valueOf(double) writes NaN as "NaN", and Double.parseDouble reads it back, so
          // missing values survive a save and load.
          rowElement.addElement(VALUE_ELEMENT).setText(String.valueOf(source.getDataValueAt(row, column)));
        }
      }
    }
    // The stream is closed in finally even when writing fails; the IOException still reaches the
    // caller.
    OutputStream out = new FileOutputStream(file);
    try {
      XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
      writer.write(document);
      writer.flush();
    }
    finally {
      out.close();
    }
  }

  static DChart readChart(Element chartElement) {
    DChart chart = new DChart();
    // Groups are read in file order, and each one becomes its own data series group.
    for (Element groupElement : chartElement.elements(GROUP_ELEMENT)) {
      List<Element> columnElements = groupElement.elements(COLUMN_ELEMENT);
      List<Element> rowElements = groupElement.elements(ROW_ELEMENT);
      String[] columns = new String[columnElements.size()];
      for (int i = 0; i < columns.length; i++) {
        columns[i] = columnElements.get(i).getText();
      }
      String[] rows = new String[rowElements.size()];
      double[][] values = new double[rows.length][columns.length];
      DGeoCoordinate[] coordinates = new DGeoCoordinate[rows.length];
      for (int row = 0; row < rows.length; row++) {
        Element rowElement = rowElements.get(row);
        rows[row] = rowElement.attributeValue("name"); //$NON-NLS-1$
        // A missing east or north attribute makes parseDouble throw NullPointerException, which
        // loadChartFrom reports as a load error.
        coordinates[row] = new DGeoCoordinate(Double.parseDouble(rowElement.attributeValue("east")), //$NON-NLS-1$
            Double.parseDouble(rowElement.attributeValue("north"))); //$NON-NLS-1$
        List<Element> valueElements = rowElement.elements(VALUE_ELEMENT);
        for (int column = 0; column < columns.length; column++) {
          // Value elements are matched to column elements by position; extra value elements are
          // ignored, and having fewer makes get throw.
          values[row][column] = Double.parseDouble(valueElements.get(column).getText());
        }
      }
      MapChartDataTable table = new MapChartDataTable(rows, columns, values, coordinates);
      DDataSeriesGroup group = new DDataSeriesGroup(table);
      group.getDataManager().setGeoReference(table);
      // An unknown type or direction name makes valueOf throw IllegalArgumentException.
      group.setChartType(DChartType.valueOf(groupElement.attributeValue("type"))); //$NON-NLS-1$
      group.setOrthogonalDirection(DOrthogonalDirection.valueOf(groupElement.attributeValue("direction"))); //$NON-NLS-1$
      chart.addDataSeriesGroup(group);
    }
    return chart;
  }

  /**
   * Paints the chart as the business chart tab shows it into a GIF image.
   */
  static void writeGif(DChart chart, File file) throws IOException {
    JComponent component = new BusinessChartContainer(chart.getBusinessChart());
    // The children are sized and laid out by hand because the component is never added to a shown
    // window, so no layout pass happens before printing.
    component.setSize(600, 400);
    component.doLayout();
    for (Component child : component.getComponents()) {
      child.setSize(component.getSize());
      child.doLayout();
    }
    BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D graphics = image.createGraphics();
    // A TYPE_INT_RGB image starts black, so it is filled white before painting.
    graphics.setColor(java.awt.Color.WHITE);
    graphics.fillRect(0, 0, 600, 400);
    component.printAll(graphics);
    graphics.dispose();
    // ImageIO.write returns false when no GIF writer is available; that case becomes an
    // IOException so that saveChartAsGIF reports it.
    if (!ImageIO.write(image, "gif", file)) { //$NON-NLS-1$
      throw new IOException("No GIF writer"); //$NON-NLS-1$
    }
  }
}
