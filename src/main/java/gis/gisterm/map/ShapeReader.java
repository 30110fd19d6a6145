/*
 * Loads shapefiles into feature proxy sets and turns those sets into configured map layers.
 * readShapes validates the query and loads its properties. It then opens the shapefile, picks a
 * builder by geometry type and streams the records into it, and adds the shape type and attribute
 * table description to the properties. createShapeLayer later reads that "ShapeType" property back
 * to choose a legend and geometry type, so it depends on properties that readShapes has already
 * filled. The two properties readers load the .def file next to a shapefile, and
 * setShapeLayerProperties applies its styling and labelling to a layer.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.util.IFeatureProxyFilter;
import de.gallanix.gis.gisterm.map.layer.feature.util.InnerJoinFeatureProxyFilter;
import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.data.IShapeFileProperties;
import de.gallanix.gis.gisterm.shapefile.data.LegendCreationGeometryTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.data.PropertyFileShapeFileProperties;
import de.gallanix.gis.gisterm.shapefile.utilities.IArcFeatureProxySetBuilder;
import de.gallanix.gis.gisterm.shapefile.utilities.ShapeTypeConverter;
import de.gallanix.gis.gisterm.shapefile.utilities.TableArcFeatureProxySetBuilder;
import de.gallanix.gis.shapefile.input.ShapefileFileInput;
import de.gallanix.lib.basics.holder.StringHolder;
import de.gallanix.lib.basics.performance.IPerformanceTimer;
import de.gallanix.lib.basics.performance.PerformanceTimerFactory;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.layer.datasource.vector.IShapeFileReader;
import gis.gisterm.map.layer.datasource.vector.ShapefileQueryExecutable;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.ServiceUtilities;
import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapeFileHeaderData;
import gis.shared.shapefile.ShapefileStreamAccess;

import java.awt.Color;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

/**
 * Reads shape files
 */
public class ShapeReader implements IShapeFileReader {
  private static final GIStermResources resources = GIStermResources.getInstance();
  private final static Logger logger = Logging.getLogger(ShapeReader.class);

  /**
   * Resolves fname through the resource registry to a URL string, appends ".def" and loads that as
   * properties; e.g. a resolved "file:/data/roads" reads "file:/data/roads.def". Returns null when
   * the URL is malformed (after logging it) or the file is missing, an empty set when no stream is
   * opened, and rethrows other read errors with the URL attached.
   */
  static Properties readDefProperties(String fname) throws IOException {
    InputStream inStream = null;
    fname = getGisTermModuleObject().getRegistries().getUrlResourceRootRegistry().readGisResource(new UnresolvedPath(
        fname), fname, "").getUrlString();
    String urlStr = fname + ".def";
    try {
      URL u = new URL(urlStr);
      Properties properties = new Properties();
      GisTerm gisTerm = ServiceUtilities.getGisTerm();
      // The running GisTerm's stream opener is preferred when one exists; otherwise the URL is
      // opened directly.
      inStream = gisTerm != null ? gisTerm.openStream(u) : u.openStream();
      if (inStream != null) {
        properties.load(inStream);
      }
      return properties;
    }
    catch (MalformedURLException e) {
      logger.error(resources.getString("M255"), e);
    }
    catch (FileNotFoundException e) {
    }
    catch (IOException e) {
      throw new IOException("Error reading ShapeFile def-File from '" + urlStr + "'", e);
    }
    finally {
      IOUtilities.close(inStream);
    }
    return null;
  }

  private static GisTermModuleObject getGisTermModuleObject() {
    return GIStermModule.getInstance().getModuleObject();
  }

  /**
   * Same lookup as readDefProperties, but a malformed URL has no separate catch: being an
   * IOException, it is rethrown wrapped with the URL, while a missing file still yields null.
   */
  public static Properties readShapeProperties(final String fname) throws IOException {
    InputStream inStream = null;
    String f = getGisTermModuleObject().getRegistries().getUrlResourceRootRegistry().readGisResource(new UnresolvedPath(
        fname), fname, "").getUrlString();
    String urlStr = f + ".def";
    try {
      URL u = new URL(urlStr);
      Properties properties = new Properties();
      GisTerm gisTerm = ServiceUtilities.getGisTerm();
      inStream = gisTerm != null ? gisTerm.openStream(u) : u.openStream();
      if (inStream != null) {
        properties.load(inStream);
      }
      return properties;
    }
    catch (FileNotFoundException e) {
    }
    catch (IOException e) {
      throw new IOException("Error reading ShapeFile def-File from '" + urlStr + "'", e);
    }
    finally {
      IOUtilities.close(inStream);
    }
    return null;
  }

  public static FeatureProxySet readShapes(
      final ShapefileQueryExecutable queryExecutable,
      final IWorldBox sourceSrsWorldBox) throws InterruptedException, MessageException {
    // A query without a file path is rejected before any timing or property loading starts.
    if (queryExecutable.getQuery().getFilePath() == null) {
      String text = resources.getString("M254") + " "
          + queryExecutable.toString();
      throw new MessageException(new Message(text, MessageType.ERROR));
    }
    IPerformanceTimer timer =
        PerformanceTimerFactory.createPerformanceTimer("reading shapefile " + queryExecutable.getQuery().getFilePath());
    ShapefileQuery query = queryExecutable.getQuery();
    Properties properties;
    try {
      properties = queryExecutable.getQuery().getProperties();
    }
    catch (IOException e) {
      throw new MessageException(new Message(
          "Das Laden der Properties-Datei ist fehlgeschlagen. Eventuell ist das Format fehlerhaft.", e));
    }
    // The inner-join filter built from the query's attribute value list decides which records keep
    // their proxies, but only for non-point files (see the builder choice below).
    FeatureProxySet set =
        readShapes(queryExecutable.getQuery().getFilePath(), sourceSrsWorldBox, properties,
            query.getFeatureFactory(), queryExecutable, new InnerJoinFeatureProxyFilter(
                query.getAttributeValueList()));
    timer.done();
    return set;
  }

  /**
   * The factory may be swapped through the "FeatureFactory" property, and cancellation is checked
   * once before the file is opened. The input is closed in the finally block on every path, and
   * all I/O and shape errors come back as MessageException carrying the base URL and the cause
   * message.
   */
  private static FeatureProxySet readShapes(final String baseUrlString, final IWorldBox sourceSrsWorldBox,
      final Properties properties, final ShapeFeatureFactory shapeFeatureFactory, final ICancelable cancelable,
      final IFeatureProxyFilter featureProxyFilter) throws InterruptedException, MessageException {
    ShapeFeatureFactory featureFactory =
        possiblyCreateShapeFeatureFactoryFromDefProperties(properties, shapeFeatureFactory);
    // A cancel that is already pending can stop the read here, before any file is opened.
    ProgressUtilities.checkInterrupted(cancelable);
    ShapefileFileInput input = null;
    try {
      ServiceUtilities.setStatusText(resources.getString("M280") + " " + baseUrlString);
      input = new ShapefileFileInput(baseUrlString);
      ShapefileStreamAccess fileAccess = input.getStreamAccess();
      // The geometry type comes from the header's shape type, before any record is read, and
      // decides which builder is used.
      final GeometryType geometryType = ShapeTypeConverter.getGeometryType(fileAccess.getShapeTypeEnum());
      IArcFeatureProxySetBuilder builder = null;
      // Point files go to the table builder, which is not given the filter, so the query's
      // attribute filter has no effect on them; every other type goes through ShapeMapper.
      if (geometryType == GeometryType.POINT) {
        builder = new TableArcFeatureProxySetBuilder(featureFactory);
      }
      else {
        builder = new ShapeMapper(featureFactory, featureProxyFilter);
      }
      // The set is fetched and given its type before readContent fills it; this same instance is
      // returned at the end.
      FeatureProxySet featureSet = builder.getFeatureProxySet();
      featureSet.setGeometryType(geometryType);
      IProgressMonitor progressMonitor = ServiceUtilities.getTimeSlider();
      // Streams the records into the builder, passing the world box, the cancel hook and the time
      // slider as progress monitor.
      input.readContent(sourceSrsWorldBox, cancelable, builder, progressMonitor);
      // This must run before createShapeLayer, which reads the "ShapeType" entry back to choose
      // the legend.
      addShapeTyeProperty(properties, fileAccess);
      // The header's bounding box is used only when the set has no envelope of its own and the
      // header actually provides one.
      if (!featureSet.hasPredefinedEnvelope()) {
        ArcBox arcBox = fileAccess.getArcBox();
        logger.debug("Predefined shapefile world box set to: " + arcBox);
        if (arcBox != null) {
          featureSet.setPredefinedEnvelope(ShapeUtilities.asEnvelope(fileAccess.getArcBox()));
        }
      }
      // A failure while describing the attribute table is only logged, because the features are
      // already loaded by this point.
      try {
        if (properties != null) {
          properties.put("Attributes", "\n" + fileAccess.getDBInfo().toString());
        }
      }
      catch (RuntimeException ex) {
        logger.warn(ex.getMessage(), ex);
      }
      // The status line shows the part of the name after the last '/' and the summed sizes of the
      // three component files; e.g. ".../roads" with 1000, 200 and 300 bytes reads "roads: 1500
      // bytes, ...".
      ServiceUtilities.setStatusText(baseUrlString.substring(baseUrlString.lastIndexOf('/') + 1)
          + ": " + (fileAccess.getSHPFileLength() + fileAccess.getSHXFileLength() + fileAccess.getDBFFileLength())
          + " bytes, " + fileAccess.getNumEntities() + " entities, " + fileAccess.getNumAttrib() + " attributes ");
      return featureSet;
    }
    catch (MalformedURLException e) {
      Object[] args = { baseUrlString, e.getMessage() };
      throw new MessageException(new Message(resources.getString("M275", args), e));
    }
    catch (FileNotFoundException e) {
      Object[] args = { baseUrlString, e.getMessage() };
      throw new MessageException(new Message(resources.getString("M276", args), e));
    }
    catch (IOException e) {
      Object[] args = { baseUrlString, e.getMessage() };
      throw new MessageException(new Message(resources.getString("M277", args), e));
    }
    catch (ArcShapeException e) {
      Object[] args = { baseUrlString, e.getMessage() };
      throw new MessageException(new Message(resources.getString("M277", args), e));
    }
    finally {
      IOUtilities.close(input);
    }
  }

  /**
   * Only a default factory may be replaced. If the properties name a "FeatureFactory" class, a new
   * instance of it is used; a class that cannot be loaded, instantiated or cast is logged at debug
   * level and the given factory is kept. A custom factory passed by the caller is never
   * overridden.
   */
  private static ShapeFeatureFactory possiblyCreateShapeFeatureFactoryFromDefProperties(
      final Properties properties,
      final ShapeFeatureFactory shapeFeatureFactory) {
    ShapeFeatureFactory featureFactory = shapeFeatureFactory;
    if (featureFactory instanceof DefaultShapeFeatureFactory) {
      if (properties != null) {
        String factoryClassName = properties.getProperty("FeatureFactory");
        if (factoryClassName != null) {
          try {
            Class<?> factoryClass = Class.forName(factoryClassName);
            featureFactory = (ShapeFeatureFactory) factoryClass.newInstance();
          }
          catch (Exception ex) {
            logger.debug("Wrong property FeatureFactory.", ex);
          }
        }
      }
    }
    return featureFactory;
  }

  public static int createGeometryType(final int arcShapeType) {
    switch (arcShapeType) {
      // TODO: Implementiere
      default:
        return -1;
    }
  }

  /**
   * Stores the header's shape type under "ShapeType" as POINT, ARC, POLYGON, MULTIPOINT or
   * unknown. M variants map like their plain types except MultiPointM; every Z variant, the null
   * shape and multipatch become unknown. Does nothing when properties is null.
   */
  private static void addShapeTyeProperty(final Properties properties, final ShapefileStreamAccess shapeFile) {
    if (properties == null) {
      return;
    }
    final StringHolder holder = new StringHolder();
    shapeFile.getShapeTypeEnum().accept(new IShapeTypeVisitor<RuntimeException>() {
      @Override
      public void visitNullShape(final ShapeType type) {
        holder.setValue("unknown");
      }

      @Override
      public void visitPoint(final ShapeType type) {
        holder.setValue("POINT");
      }

      @Override
      public void visitPolyLine(final ShapeType type) {
        holder.setValue("ARC");
      }

      @Override
      public void visitPolygon(final ShapeType type) {
        holder.setValue("POLYGON");
      }

      @Override
      public void visitMultiPoint(final ShapeType type) {
        holder.setValue("MULTIPOINT");
      }

      @Override
      public void visitPointZ(final ShapeType type) {
        holder.setValue("unknown");
      }

      @Override
      public void visitPolyLineZ(final ShapeType type) {
        holder.setValue("unknown");
      }

      @Override
      public void visitPolygonZ(final ShapeType type) {
        holder.setValue("unknown");
      }

      @Override
      public void visitMultiPointZ(final ShapeType type) {
        holder.setValue("unknown");
      }

      @Override
      public void visitPointM(final ShapeType type) {
        holder.setValue("POINT");
      }

      @Override
      public void visitPolyLineM(final ShapeType type) {
        holder.setValue("ARC");
      }

      @Override
      public void visitPolygonM(final ShapeType type) {
        holder.setValue("POLYGON");
      }

      @Override
      public void visitMultiPointM(final ShapeType type) {
        holder.setValue("unknown");
      }

      @Override
      public void visitMultiPatch(final ShapeType type) {
        holder.setValue("unknown");
      }
    });
    properties.put("ShapeType", holder.getValue());
  }

  /**
   * A default layer factory may be replaced by the class named in "LayerFactory"; a class that
   * cannot be used is logged and ignored. The layer name comes from themeName, else the "Name"
   * property, else the part of shapefileName after the last '/'; e.g. "maps/rivers" becomes
   * "rivers".
   */
  public static FeatureLayer createShapeLayer(
      final String themeName,
      final String shapefileName,
      final Properties properties,
      final FeatureProxySet featureProxySet,
      FeatureLayerFactory layerFactory) {

    if (layerFactory instanceof DefaultFeatureLayerFactory) {
      if (properties != null) {
        String factoryClassName = properties.getProperty("LayerFactory");
        if (factoryClassName != null) {
          try {
            Class<?> factoryClass = Class.forName(factoryClassName);
            layerFactory = (FeatureLayerFactory) factoryClass.newInstance();
          }
          catch (Exception ex) {
            logger.debug("Wrong property LayerFactory.", ex);
          }
        }
      }
    }
    String name = themeName;
    if (name == null && properties != null) {
      name = properties.getProperty("Name");
    }
    if (name == null) {
      name = shapefileName.substring(shapefileName.lastIndexOf('/') + 1, shapefileName.length());
    }
    ILegendRenderable legendLayer = null;
    GraphicsContext gc = new GraphicsContext();
    GeometryType geometryType = GeometryType.NONE;
    // The "ShapeType" value chooses legend and geometry type: POINT and MULTIPOINT give markers,
    // ARC gives lines and POLYGON gives surfaces. Any other value, or no properties at all, leaves
    // a generic legend and GeometryType.NONE.
    if (properties != null) {
      String shapeType = properties.getProperty("ShapeType", "unknown");
      if (shapeType.equals("POINT") || shapeType.equals("MULTIPOINT")) {
        legendLayer = StandardLegendFactory.createMarkerLegendLayer(gc);
        geometryType = GeometryType.POINT;
      }
      else {
        if (shapeType.equals("ARC")) {
          legendLayer = StandardLegendFactory.createLineLegendLayer(gc);
          geometryType = GeometryType.LINE;
        }
        else {
          if (shapeType.equals("POLYGON")) {
            legendLayer = StandardLegendFactory.createSurfaceLegendLayer(gc);
            geometryType = GeometryType.POLYGON;
          }
        }
      }
    }
    if (legendLayer == null) {
      legendLayer = StandardLegendFactory.createLegendLayer(gc);
    }
    FeatureLayer featureLayer = layerFactory.newFeatureLayer(featureProxySet, name, legendLayer);
    // The factory may return null; then no properties are applied and null is returned to the
    // caller.
    if (featureLayer != null) {
      featureLayer.setGeometryType(geometryType);
      setShapeLayerProperties(shapefileName, properties, featureLayer);
    }
    return featureLayer;
  }

  /**
   * Applies layer settings from shapefile properties. Each optional setting is applied only when
   * present, so a missing value keeps whatever the layer already has.
   */
  public static void setShapeLayerProperties(final IShapeFileProperties properties, final FeatureLayer layer) {
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(layer);
    final String layerName = layer.getName();
    // The layer name is replaced only when it is missing or the literal "unknown", so a theme name
    // or "Name" property chosen earlier is kept.
    if (layerName == null || layerName.equals("unknown")) {
      layer.setName(properties.getLayerName());
    }
    properties.getGeometryType().accept(new LegendCreationGeometryTypeVisitor(layer));
    GraphicsContext gc = new GraphicsContext();
    Color foregroundColor = properties.getForegroundColor();
    if (foregroundColor != null) {
      gc.setForegroundColor(foregroundColor);
    }
    Integer lineWidth = properties.getLineWidth();
    if (lineWidth != null) {
      gc.setLineWidth(lineWidth);
    }
    // One graphics context, holding the optional colour and line width, styles every feature
    // alike.
    layer.setUniformClassification(gc);
    IFeatureLabelConfiguration labelConfiguration = layer.getLabelConfiguration();
    String labelAttribute = properties.getLabelAttribute();
    Integer labelFontSize = properties.getLabelFontSize();
    Font font = GraphicsConstants.DEFAULT_FONT;
    // A font size switches the label font to plain SansSerif at that size; it only takes effect
    // when a label attribute is also set.
    if (labelFontSize != null) {
      font = new Font("SansSerif", Font.PLAIN, labelFontSize);
    }
    if (labelAttribute != null) {
      // Replaces any existing label attributes with just this one.
      labelConfiguration.setLabelAttributes(new LabelAttribute[] { new LabelAttribute(
          labelAttribute, font) });
    }
    Double labelThreshold = properties.getLabelThreshold();
    if (labelThreshold != null) {
      labelConfiguration.setThreshold(labelThreshold);
    }
    Boolean labelScaled = properties.getLabelScaled();
    if (labelScaled != null) {
      labelConfiguration.setScaled(labelScaled);
    }
    Double minScale = properties.getMinScale();
    if (minScale != null) {
      layer.setMinScale(minScale);
    }
    Double maxScale = properties.getMaxScale();
    if (maxScale != null) {
      layer.setMaxScale(maxScale);
    }
    Boolean showLabels = properties.isShowLabels();
    if (showLabels != null) {
      // Only true changes the mode, to label all features; false leaves the layer's current mode
      // as it is.
      if (showLabels) {
        layer.setFeatureLabelMode(FeatureLabelMode.ALL);
      }
    }
  }

  /**
   * Wraps the file name and the raw properties in the property-file adapter and delegates to the
   * overload above.
   */
  public static void setShapeLayerProperties(final String fname, final Properties properties, final FeatureLayer layer) {
    setShapeLayerProperties(new PropertyFileShapeFileProperties(fname, properties), layer);
  }

  /**
   * Reads only the header of the shapefile at baseUrlString; the input is closed whether or not
   * reading succeeds.
   */
  @Override
  public ShapeFileHeaderData readHeader(final String baseUrlString) throws ArcShapeException, IOException {
    ShapefileFileInput input = new ShapefileFileInput(baseUrlString);
    try {
      return input.readHeader();
    }
    finally {
      IOUtilities.close(input);
    }
  }

}
