/*
 * Reads one persisted map layer from a SAX stream and turns it into a live map layer. collect,
 * called when a layer element starts, stores the parent handler and points the parser at an
 * SDXBuilder that feeds this handler and a MapDomController. Start and end events fill fields with
 * scales, flags, table parameters and provider classes. Nested structures such as labels, legends,
 * grid or iso settings and sketch notes go to helper handlers. When the layer element ends, a
 * layer is chosen and built from that state, given the common properties, passed to the add
 * strategy, and reset hands the parser back to the parent.
 */
package gis.services.persistence.layer.xml.load;

import com.devsphere.xml.saxdomix.SDXBuilder;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.io.sketch.NotesLayerToSketchLayerParser;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeModification;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;
import de.gallanix.gis.gisterm.map.layer.raster.IRasterManagerProvider;
import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.service.gridaggregation.GridSurfaceLayerFactory;
import de.gallanix.gis.gisterm.service.iso.IsoSurfaceLayerFactory;
import de.gallanix.gis.gisterm.table.TableModelTabularField;
import de.gallanix.gis.gisterm.table.UnmodifiableDefaultKeyTableModel;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelProvider;
import gis.gisterm.TableModelProvider;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.layer.EmptyLayer;
import gis.gisterm.map.layer.IBasicLegendContainer;
import gis.gisterm.map.layer.IGenericLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.layer.datasource.vector.ICustomizedSrsContainer;
import gis.gistermserver.abstraction.legend.BasicLegend;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.mml.IMapPersistenceConstants;
import gis.services.mml.LegendHandler;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;
import gis.services.mml.QueryConditionListHandler;
import gis.services.mml.TransparencyHandler;
import gis.services.mml.legend.ILegendLoadStrategy;
import gis.services.mml.map.SrsPersister;
import gis.services.persistence.dom.MapDomController;
import gis.services.persistence.layer.xml.XmlGeometryTypeFactory;
import gis.services.persistence.legend.LegendDesignReader;
import gis.services.persistence.table.TableConfiguration;
import gis.services.persistence.table.TableSetHandler;
import gis.services.persistence.util.AbstractXmlHandler;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Extracts layer information from the XML stream
 *
 */
public class LayerHandler extends AbstractXmlHandler implements IMapPersistenceConstants
{

  /**
   * Logs the exceptions swallowed when a provider class cannot be created and the runtime errors
   * raised while building an iso-surface layer.
   */
  private static final Logger logger = Logging.getLogger(LayerHandler.class);

  /**
   * Passed to every MapDomController built in collect, and supplies the resource resolver for
   * label handlers.
   */
  private final IMapPersistenceConfiguration configuration;

  /**
   * Fallback legend source, read only when the legend load strategy yields no legend; reset clears
   * it, so it must be set again before each layer element ends.
   */
  private InputStream legendStream;

  /**
   * Handler that had the parser before collect; reset puts it back so parsing continues outside
   * the layer element.
   */
  private ContentHandler parent;

  private TableSetHandler tableSetHandler;

  private XMLReader parser;

  /**
   * Wraps this handler and the DOM controller; helper handlers get it so they can return control
   * to it after their own element.
   */
  private SDXBuilder builder;

  /**
   * Created anew on each collect call; at layer end it is asked for a special layer, a DOM-loaded
   * layer or its plain map layer, in that order.
   */
  private MapDomController mapDomController;

  /**
   * These two mappers live as long as the handler and reset does not clear them, so a legend
   * strategy read for one layer can still be seen by a later one.
   */
  private final QueryConditionListHandler queryConditionListMapper = new QueryConditionListHandler();
  private final LegendHandler legendMapper = new LegendHandler();
  private NotesLayerToSketchLayerParser notesLayerToSketchLayerParser;

  /**
   * Set only when the matching grid or iso element starts; the matching exists flag selects the
   * surface branch in createLayer.
   */
  private GridPropertiesHandler gridPropsMapper;
  private IsoPropertiesHandler isoPropsMapper;

  /**
   * Legend texts read from a legendDesign element; they go to special, sketch and legend-container
   * layers, and reset clears them after each layer.
   */
  private BasicLegend basicLegend;

  /**
   * Receives every layer built at layer end; the constructor does not check it for null.
   */
  private final ILayerAddStrategy layerAddStrategy;

  private SketchLayer sketchLayer;

  /**
   * Defaults match readAttributes and reset: hidden, no supporting points, legend printing on.
   */
  private boolean layerEnabled;
  private boolean legendPrintEnabled;
  private boolean showSupportingPoints;
  /**
   * reset does not clear the id or the name; each layer's layerId and layerName elements set them
   * again.
   */
  private String layerId = null;
  private String layerName;

  private LabelHandler labelHandler;

  /**
   * Scales start at 0.0 and baseScale at Double.MAX_VALUE; reset does not touch them, so values
   * stay until a later scale element replaces them.
   */
  private double minScale;
  private double maxScale;
  private double baseScale = Double.MAX_VALUE;
  private MeasurementProperties measurementProperties;

  // Correct initialization needed for ktm
  private String objectID = null;
  /**
   * Provider class name taken from a ktmProvider or tmProvider element and loaded by reflection
   * when that element ends.
   */
  private String className = null;
  /**
   * Key table model provider for point layers; the grid and iso builders also borrow this field
   * and set it back to null.
   */
  private KeyTableModelProvider prov = null;

  /**
   * Table id from ktmParameter or tmParameter; a non-numeric value throws NumberFormatException
   * out of the start-element callback.
   */
  private Integer tableID;
  /**
   * Five strings in a fixed order: east column, north column, label column, east label offset,
   * north label offset; they become ints only when setPointTableModel is called.
   */
  private Vector<String> paras;
  /**
   * Created empty by a keys element and extended by each key element; later used to restore a key
   * table model from a stored table.
   */
  private Vector<String> tableKeys;

  /**
   * Set by keyTableModel and cleared by svg and by reset; it picks the point-table branch in
   * createLayer.
   */
  private boolean dataIsPointTableModel;
  private List<String> joinAttr = new ArrayList<String>();
  private final String joinClassName = null;
  /**
   * Table model provider from a tmProvider element; the grid and iso builders reuse this field and
   * then null it.
   */
  private TableModelProvider tmProv = null;

  /**
   * Both flags are cleared by the surface builders themselves, not by reset.
   */
  private boolean gridLayerExists = false;

  private boolean isoLayerExists = false;

  /**
   * Collects problems that are not fatal, so one bad element is reported while parsing and other
   * layers go on.
   */
  public final ErrorAggregator errorMessage;
  private TransparencyHandler transparencyHandler;
  private RasterOptionsHandler rasterOptionsHandler;
  private DataProviderHandler dataProviderHandler;
  /**
   * Raw geometry type text; setLayerProperties converts it and then clears it.
   */
  private String geometryType;
  /**
   * Names in the order read, duplicates rejected; copied to feature layers and cleared by reset.
   */
  private final List<String> cadenzaObjectTypeNames = new ArrayList<String>();
  private LabelOffsetHandler labelOffsetHandler;
  /**
   * Custom spatial reference for the layer's data provider; cleared by reset.
   */
  private Srs layerSrs;

  public LayerHandler(
		  			  IMapPersistenceConfiguration configuration, 
		  			  ErrorAggregator errorMessage, 
		  			  ILayerAddStrategy strategy) 
  {
    
	// Configuration and error aggregator are required; the add strategy is stored without a check.
	Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(errorMessage);
    
    this.configuration = configuration;
    this.errorMessage = errorMessage;
    layerAddStrategy = strategy;
	  
  }

  /**
   * Must be called when a layer element starts. It keeps the parser and parent, reads the layer's
   * attributes, then routes all further events through a new builder until reset restores the
   * parent.
   */
  public void collect(
		  			  XMLReader parser,
		  			  ContentHandler parent,
		  			  Attributes attributes,
		  			  TableSetHandler tableSetHandler) throws SAXException
  {

    Ensure.ensureArgumentNotNull(tableSetHandler);
    
    this.tableSetHandler = tableSetHandler;
    this.parser = parser;
    this.parent = parent;

    // Attributes are read before the content handler changes, so the flags hold for this layer
    // before any child element is seen.
    readAttributes(attributes);

    // A new controller per layer keeps DOM content of one layer apart from the next.
    mapDomController = new MapDomController(configuration, tableSetHandler);
    builder = new SDXBuilder(this, mapDomController);
    parser.setContentHandler(builder);
    // The builder takes over mid-stream, so it is told a document starts before it sees the
    // layer's child elements.
    builder.startDocument();

  }

  /**
   * enabled and supportingPoints default to false and legendPrintEnabled to true when absent; read
   * problems go to errorMessage.
   */
  private void readAttributes(Attributes attr)
  {
    layerEnabled = readOptionalAttribute(attr, "enabled", false, errorMessage);
    showSupportingPoints = readOptionalAttribute(attr, "supportingPoints", false, errorMessage);
    legendPrintEnabled = readOptionalAttribute(attr, "legendPrintEnabled", true, errorMessage);
  }

  /**
   * Dispatches on the local name. Several branches pass the parser and builder to a helper that
   * collects the element's own content. Others only note attributes, and the element text is read
   * later in endElement.
   */
  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
      throws SAXException
  {
    if("layerSrs".equals(localName)){
      // Replaces any SRS from an earlier layerSrs element of the same layer.
      layerSrs = new SrsPersister().load(attr);
    } else if ("Measurement".equals(localName)) {
      // Any failure parsing visible or distance is recorded and leaves measurementProperties as
      // before, so the layer keeps going without measurement settings.
      try {
        boolean isVisible = PrimitiveAttributes.convertBoolean(attr.getValue("visible"));
        int distance = PrimitiveAttributes.convertInt(attr.getValue("distance"));
        measurementProperties = new MeasurementProperties(distance, isVisible);
      } catch (Exception exception) {
        errorMessage.append("Error restoring measurement", exception);
      }
    } else if ("label".equals(localName)) {
      labelHandler = new LabelHandler(errorMessage, configuration.getResourceResolver());
      // The label helper also gets the text gathered so far, together with the parser and builder.
      labelHandler.collect(parser, builder, attr, getCharContents());
    } else if ("labelOffsets".equals(localName)) {
      labelOffsetHandler  = new LabelOffsetHandler();
      labelOffsetHandler.collect(parser, builder);
    } else if ("keyTableModel".equals(localName)) {
      // the point layer itself is built when the layer element ends
      dataIsPointTableModel = true;
    } else if ("gridAggregationLayer".equals(localName)) {
      gridPropsMapper = new GridPropertiesHandler(errorMessage);
      gridPropsMapper.collectProperties(parser, builder, localName);
      gridLayerExists = true;
    } else if ("transparency".equals(localName)) {
      transparencyHandler = new TransparencyHandler(attr);
      transparencyHandler.collectProperties(parser, builder, localName);
    } else if ("rasterOptions".equals(localName)) {
      rasterOptionsHandler = new RasterOptionsHandler(attr);
      rasterOptionsHandler.collectProperties(parser, builder, localName);
    } else if ("dataProvider".equals(localName)) {
      dataProviderHandler = new DataProviderHandler();
      dataProviderHandler.collectProperties(parser, builder, localName);
    } else if ("isoSurfaceLayer".equals(localName)) {
      isoPropsMapper = new IsoPropertiesHandler(errorMessage);
      isoPropsMapper.collectProperties(parser, builder, localName);
      isoLayerExists = true;
    } else if(localName.equals("joinedElement")) {
       // Throws UnsupportedOperationException out of the SAX callback, which ends the parse for
       // this stream.
       throw new UnsupportedOperationException();
    } else if (localName.equals("ktmProvider") || localName.equals("tmProvider")) {
      // Both attributes are needed; if either is missing, objectID and className keep their
      // earlier values and an error names the element.
      if (attr.getValue("objectID") != null  && attr.getValue("className") != null) {
        objectID = attr.getValue("objectID");
        className = attr.getValue("className");
      } else {
        // error
        if (localName.equals("ktmProvider")) {
          errorMessage.append("objectID and className of ktmProvider must be given!");
        } else {
          errorMessage.append("objectID and className of tmProvider must be given!");
        }
      }

    } else if (localName.equals("ktmParameter")) {
      // parameter at the layer
      if (attr.getValue("tableID") != null) {
          tableID = new Integer(attr.getValue("tableID"));
      }
      // All five attributes must be present, or paras keeps its earlier value; this branch does
      // not report an error.
      if (attr.getValue("eastCol") != null && attr.getValue("northCol") != null
          && attr.getValue("labelCol") != null && attr.getValue("labelOffsetEast") != null
          && attr.getValue("labelOffsetNorth") != null) {
        paras = new Vector<String>();
        paras.add(attr.getValue("eastCol"));
        paras.add(attr.getValue("northCol"));
        paras.add(attr.getValue("labelCol"));
        paras.add(attr.getValue("labelOffsetEast"));
        paras.add(attr.getValue("labelOffsetNorth"));
      }
    } else if (localName.equals("tmParameter")) {
      // parameter at the layer
      if (attr.getValue("tableID") != null) {
        tableID = new Integer(attr.getValue("tableID"));
      } else {
        errorMessage.append("tableID of tmParameter must be given!");
      }
    } else if (localName.equals("keys")) {
      // Starting a keys element drops any keys from an earlier keys element.
      tableKeys = new Vector<String>();
    } else if ("queryConditionList".equals(localName)) {
      queryConditionListMapper.collectQueryConditionList(parser, builder);
    } else if (localName.equals("legend")) {
      // The legend mapper keeps the load strategy it builds, and layer end reads it from there.
      legendMapper.readLegend(attr, parser, builder);
    } else if (localName.equals("legendDesign")) {
        basicLegend = new BasicLegend();
        new LegendDesignReader(builder, parser, "legendDesign", basicLegend).collectDesign();
    } else if (localName.equals("svg")) {
      // An svg element cancels point-table mode, so createLayer falls through to the sketch or DOM
      // branch.
      dataIsPointTableModel = false;
      notesLayerToSketchLayerParser = new NotesLayerToSketchLayerParser();
      notesLayerToSketchLayerParser.collectNotesLayer(parser, builder);
    } 
  }

  /**
   * Element text comes from getCharContents. The end of the layer element itself triggers
   * building, adding and reset.
   */
  @Override
  public void endElement(String namespaceURI, String localName, String qName)
  {
    if ("layerId".equals(localName)) {
      layerId = getCharContents();
    } else if ("layerName".equals(localName)) {
      layerName = getCharContents();
    } else if (localName.equals("maxScale")) {
      String scaleValue = getCharContents();
      // "infinity" in any case maps to Double.MAX_VALUE; other text goes through Double.valueOf,
      // so "25000" gives 25000.0 and non-numeric text throws NumberFormatException.
      if(scaleValue.equalsIgnoreCase("infinity")){
        maxScale = Double.MAX_VALUE;
      } else {
        maxScale = Double.valueOf(scaleValue);
      }
    } else if (localName.equals("minScale")) {
      String scaleValue = getCharContents();
      // The text "null" in any case means no lower limit, 0.0.
      if(scaleValue.equalsIgnoreCase("null")){
        minScale = 0;
      } else {
        minScale = Double.valueOf(scaleValue);
      }
    } else if (localName.equals("baseScale")) {
      String scaleValue = getCharContents();
      // Unlike the other scales there is no special token here; the text must parse as a double.
      baseScale = Double.valueOf(scaleValue);
    } else if ("geometryType".equals(localName)) {
      geometryType = getCharContents();
    } else if (localName.equals("joinAttribute")) {
      joinAttr.add(getCharContents());
    } else if (localName.equals("joinedElement")) {
        throw new UnsupportedOperationException();
    } else if (localName.equals("ktmProvider")) {
      Object o = null;
      try {
        // A null or unknown class name makes Class.forName throw; the exception is only logged, o
        // stays null and the instanceof test below records the error.
        o = createProviderInstance(className, KeyTableModelProvider.class);
      } catch (Exception ex) {
        logger.error(ex);
      }
      if (!(o instanceof KeyTableModelProvider)) {
        if (className != null)
          errorMessage.append("Class " + className
              + " unknown or no instance of KeyTableModelProvider.");
        else
          errorMessage.append("Class " + joinClassName
              + " unknown or no instance of KeyTableModelProvider.");
        // Returns without touching prov, so any provider set earlier stays in place.
        return;
      }
      prov = (KeyTableModelProvider) o;
    } else if (localName.equals("tmProvider")) {
      Object o = null;
      try {
        o = createProviderInstance(className, TableModelProvider.class);
      } catch (Exception ex) {
        logger.error(ex);
      }
      if (!(o instanceof TableModelProvider)) {
        if (className != null)
          errorMessage.append("Class " + className + " unknown or no instance of TableModelProvider.");
        return;
      }
      // As with ktmProvider, a failed load returns early and leaves tmProv unchanged.
      tmProv = (TableModelProvider) o;
    } else if (localName.equals("key")) {
      // Expects tableKeys to have been created by an enclosing keys element.
      tableKeys.add(getCharContents());
    } else if ("dataSource".equals(localName)) {
      // dataSource elements are ignored here
    } else if ("layer".equals(localName)) {
      // The first of three ways to build the layer: a special layer from the DOM controller, then
      // a layer the controller loads by name, then the normal createLayer path. The first two skip
      // legend and graphics-context handling.
      IMapLayer specialLayer = mapDomController.getSpecialData().createLayer(basicLegend);
      if (specialLayer != null) {
        setLayerProperties(specialLayer);
        layerAddStrategy.addLayer(specialLayer);
        reset();
        return;
      }
      IMapLayer speciallyLoadedLayer = mapDomController.loadLayer(basicLegend, layerName);
      if (speciallyLoadedLayer != null) {
        setLayerProperties(speciallyLoadedLayer);
        layerAddStrategy.addLayer(speciallyLoadedLayer);
        reset();
        return;
      }
      // A sketch layer is taken only when the notes parser holds one that differs from the last
      // one used; otherwise sketchLayer becomes null and createLayer uses the DOM controller's
      // layer.
      if (notesLayerToSketchLayerParser != null && notesLayerToSketchLayerParser.getSketchLayer() != null
          && notesLayerToSketchLayerParser.getSketchLayer() != sketchLayer) {
        sketchLayer = notesLayerToSketchLayerParser.getSketchLayer();
        if (basicLegend != null) {
          sketchLayer.setLegendTexts(basicLegend);
        }
      } else {
        sketchLayer = null;
      }
      try {
        // Legend order: the strategy from a legend element first, then the separately set legend
        // stream.
        ILegendLoadStrategy legendLoadStrategy = legendMapper.getLoadStrategy();
        ILayerLegend layerLegend = null;
        if (legendLoadStrategy != null) {
          layerLegend = legendLoadStrategy.getLegend();
        } 
        if (layerLegend == null && legendStream != null) {
          layerLegend = MMLService.loadLegend(new InputStreamReader(legendStream));
        }

        GenericLayer aLayer = createLayer(layerLegend);
        if (aLayer instanceof IBasicLegendContainer && basicLegend != null) {
          // apply the legend texts read for this layer
          ((IBasicLegendContainer) aLayer).setLegendTexts(basicLegend);
        }
        if (aLayer != null) {
          // Only a Legend instance can be set on a FeatureLayer; other ILayerLegend types stay
          // unused here.
          if (aLayer instanceof FeatureLayer == true && layerLegend != null && layerLegend instanceof Legend) {
            FeatureLayer featureLayer = (FeatureLayer) aLayer;
            Legend legend = (Legend) layerLegend;
            featureLayer.setLegend(legend);
          }
          layerAddStrategy.addLayer(aLayer);

          if (layerLegend != null) {
            // Graphics contexts are prepared after the layer is added, using the geometry type
            // that setLayerProperties may have set.
            updateGc(layerLegend.getClassifiedLegend(), aLayer.getGeometryType());
          }
        }
      } catch (MMLParseException e) {
          // A legend parse failure is recorded, and the layer built up to that point is not added.
          errorMessage.append(e.getMessage(), e);
      }

      // Runs after both success and a recorded MMLParseException, so the parser goes back to the
      // parent either way.
      reset();
    } else if (localName.equals("cadenzaObjectType")) {
      String cadenzaObjectType = getCharContents();
      // A repeated name within one layer is reported once per repeat and kept only once; reset
      // clears the list for the next layer.
      if (cadenzaObjectTypeNames.contains(cadenzaObjectType)) {
          errorMessage.append(MessageFormat.format("cadenzaObjectType ''{0}'' referenced more than once for the same layer.", //$NON-NLS-1$
                                              cadenzaObjectType));
       } else {
         cadenzaObjectTypeNames.add(cadenzaObjectType);  
       }
    }
  }

  /**
   * Loads the class through this class's loader without initializing it. It returns null when the
   * class is not a subtype of providerType, and otherwise needs a public no-argument constructor.
   * Loading and instantiation errors reach the caller, which logs them.
   */
  private static Object createProviderInstance(String name, Class<?> providerType) throws Exception {
    Class<?> providerClass = Class.forName(name, false, LayerHandler.class.getClassLoader());
    if (!providerType.isAssignableFrom(providerClass)) {
      return null;
    }
    return providerClass.newInstance();
  }

  /**
   * Prepares the graphics context of each classification class and of the undefined-value class
   * for the layer's geometry type.
   */
  private void updateGc(IClassifiedLegend legend, GeometryType geometryType) {
    ILegendClass[] legendClasses = legend.getClassificationLegendClasses();
    for ( int i = 0; i < legendClasses.length; i++ ) {
      updateGc(legendClasses[i], geometryType);
    }
    updateGc(legend.getUndefinedLegendClass(), geometryType);
  }

  /**
   * The returned context is discarded; the call is made for its effect on the LegendClass. Other
   * ILegendClass types are skipped.
   */
  private void updateGc(ILegendClass legendClass, GeometryType geometryType) {
    if (legendClass instanceof LegendClass) {
      // update GC that are used
      ((LegendClass) legendClass).getGraphicsContext(geometryType);
    }
  }

  /**
   * Clears the per-layer state listed here and returns the parser to the parent. Fields not
   * touched, such as name, id, scales, table id, keys, provider names and the surface flags, keep
   * their values until later elements or builders change them.
   */
  private void reset()
  {
    legendStream = null;
    
    prov = null;
    labelHandler = null;
    labelOffsetHandler = null;
    basicLegend = null;
    measurementProperties = null;
    mapDomController.reset();
    // After this, events outside the layer element go to the parent handler, not to the builder.
    parser.setContentHandler(parent);
    layerEnabled = false;
    legendPrintEnabled = true;
    showSupportingPoints = false;
    layerSrs = null;
    dataIsPointTableModel = false;
    cadenzaObjectTypeNames.clear();
  }

  /**
   * Picks one source by priority: data provider, iso surface, grid surface, point table model,
   * then sketch or DOM layer. It then applies Cadenza names, raster options, the custom SRS and
   * DOM options. Early EmptyLayer returns skip those later steps.
   */
  private GenericLayer createLayer(ILayerLegend layerLegend)
  {
    IMapLayer layer = null;
    if (dataProviderHandler != null) {
      layer = createGenericLayer(layerLegend);
    } else if (isoLayerExists) {
      layer = createIsoSurfaceLayer();
    } else if (gridLayerExists) {
      layer = createGridSurfaceLayer();
    } else if (dataIsPointTableModel) {
      // With a provider set, a missing model returns an EmptyLayer at once, named after layerName
      // when one was read.
      if (prov != null) {
        KeyTableModel keyTableModel = prov.getKeyTableModel(objectID);
        if (keyTableModel == null) {
          return layerName == null ? new EmptyLayer() : new EmptyLayer(layerName);
        }
        layer = new FeatureLayer();
        FeatureLayer featureLayer = (FeatureLayer) layer;
        if (paras != null) {
          // The paras order above matters: index 0 east, 1 north, 2 label, 3 east offset, 4 north
          // offset; text such as "2" becomes column 2.
          featureLayer.setPointTableModel( keyTableModel,
              new Integer(paras.elementAt(0)).intValue(), new Integer(paras.elementAt(1)).intValue(),
              new Integer(paras.elementAt(2)).intValue(), new Integer(paras.elementAt(3)).intValue(),
              new Integer(paras.elementAt(4)).intValue());
        }
        layer = setLayerProperties(layer);
      } else if (tableKeys != null) {
        // Without a provider, the point model is rebuilt from the stored table with tableID and
        // the listed keys.
        AttributedKeyTableModel attributedKtm = restoreKeyTableModel(
                                                                     tableSetHandler,
                                                                     errorMessage,
                                                                     tableID,
                                                                     tableKeys);
        KeyTableModel ktm = attributedKtm.getKeyTableModel();
        if (ktm != null) {
          // now setting up the tableModel, we need to set the column and row pos etc. like
          // ktmParameter
          FeatureLayer fl = new FeatureLayer();
          layer = fl;
          if (paras != null) {
            fl.setPointTableModel(ktm, new Integer(paras.elementAt(0)).intValue(),
                new Integer(paras.elementAt(1)).intValue(), new Integer(paras.elementAt(2)).intValue(),
                new Integer(paras.elementAt(3)).intValue(), new Integer(paras.elementAt(4)).intValue());
            IFeatureAttributeConfiguration attributeConfiguration = fl.getAttributeConfiguration();
            // Column attributes are added only when ktmParameter values were given; without them
            // the error is recorded and the layer keeps default attributes.
            addKnowColumnAttributes(attributeConfiguration, attributedKtm.getColumnAttributes());
          } else {
            errorMessage.append("Necessary ktmParameter not given.");
          }
          layer = setLayerProperties(layer);
        } else {
          errorMessage.append("PointTableModel can not be restored.");
        }
        // paras is cleared only on this restore path, not on the provider path.
        paras = null;
      }
    } else {
      // create notesLayer
      if (sketchLayer != null) {
        // The sketch layer is used once; dropping the notes parser stops the same sketch from
        // being offered at the next layer end.
        layer = sketchLayer;
        notesLayerToSketchLayerParser = null;
      } else {
        // With no sketch, the DOM controller's layer is used; a null result is only reported, and
        // the null goes through the later steps.
        layer = mapDomController.getMapLayer();
      }

      if (layer != null) {
        layer = setLayerProperties(layer);
        if (measurementProperties != null && layer instanceof FeatureLayer) {
          ((FeatureLayer) layer).setMeasurementProperties(measurementProperties);
        }
      } else {
        warnOfMissingLayer();
      }
    }

    // Every feature layer built here gets the Cadenza object type names, even when the array is
    // empty.
    if (layer instanceof FeatureLayer) {
        FeatureLayer featureLayer = (FeatureLayer) layer;
        featureLayer.setCadenzaObjectTypeNames(cadenzaObjectTypeNames.toArray(new String[cadenzaObjectTypeNames.size()]));
    }
    
    // raster options from a transparency element are applied first
    if (layer instanceof IRasterManagerProvider && transparencyHandler != null) {
      RasterOptions rasterOptions = transparencyHandler.createRasterOptions();
      ((IRasterManagerProvider) layer).getRasterManager().setRasterOptions(rasterOptions);
    }
    // Both handlers are dropped whether or not the layer could take raster options, so they never
    // carry over to the next layer.
    this.transparencyHandler = null;
    // if we have found rasterOptions then this config wins
    if (layer instanceof IRasterManagerProvider && rasterOptionsHandler != null) {
      RasterOptions rasterOptions = rasterOptionsHandler.getRasterOptions();
      ((IRasterManagerProvider) layer).getRasterManager().setRasterOptions(rasterOptions);
    }
    this.rasterOptionsHandler = null;
    
    // Requires the layer's data provider to implement ICustomizedSrsContainer whenever a layerSrs
    // element was read.
    if(layerSrs != null && layer != null) {
      ((ICustomizedSrsContainer)layer.getDataProvider()).setCustomizedSrs(layerSrs);
    }
    
    mapDomController.adaptToOptions(layer);
    return layer;
  }

  /**
   * Adds a list of IColumnAttributes to a given configuration. Column attributes describe the datas
   * within a table and complete the static information: they contain information about the
   * attributes at runtime, e.g. minimum, maximum values, number of distinct values etc.
   * 
   * If the given configuration does not support column attributes, nothing is added.
   * 
   * @param configuration
   *          A configuration to add column attributes to
   * @param attributes
   *          The column attributes to add to the configuration.
   */
  public static final void addKnowColumnAttributes(
                                                   IFeatureAttributeConfiguration configuration,
                                                   IColumnAttribute[] attributes)
  {
    if (!(configuration instanceof IFeatureAttributeModification)) {
      return;
    }
    IFeatureAttributeModification modifiableConfiguration = (IFeatureAttributeModification) configuration;
    modifiableConfiguration.addKnownColumnAttributes(attributes);
  }
  

  /**
   * Errors from reading data, decoding or a message-bearing exception become an EmptyLayer that
   * carries the problem. The finally block clears the data provider handler so a later layer only
   * takes this branch after its own dataProvider element.
   */
  private IMapLayer createGenericLayer(ILayerLegend legend)
  {
    try {
      IGenericLayer layer;
      layer = dataProviderHandler.createLayer();
      if (layer != null) {
        setLayerProperties(layer);
        // A null legend keeps whatever legend the generic layer already has.
        if(legend != null) { 
          layer.setLayerLegend(legend);
        }
      }
      return layer;
    } catch (DisyIOException e) {
      return createErrorLayer(e);
    } catch (MessageException e) {
      return createErrorLayer(e.getMessageObject());
    } catch (DecoderException e) {
      return createErrorLayer(e);
    } finally {
      dataProviderHandler = null;
    }
  }

  private IMapLayer createErrorLayer(Exception e) {
    // Wraps the exception in a Message with a fixed text so the failed layer still shows in the
    // map with its cause.
    return createErrorLayer(new Message("Das Thema konnte nicht korrekt geladen werden.", e)); //$NON-NLS-1$
  }

  private IMapLayer createErrorLayer(IMessage errorMessage) {
    // Uses the current layerName, which may be null if no layerName element came before.
    return new EmptyLayer(layerName, errorMessage);
  }


  /**
   * Finds the grid's table in order: table model provider, key table model provider, stored table
   * configuration, then a key table model rebuilt from table id and keys. Column attributes come
   * only from the last two sources. The shared provider fields are borrowed and set back to null.
   */
  private IMapLayer createGridSurfaceLayer()
  {
    TableModel table = null;
    IColumnAttribute[] columnAttributes = new IColumnAttribute[0];
    if (gridPropsMapper.getTmProvider() != null) {
      tmProv = gridPropsMapper.getTmProvider();
      table = tmProv.getTableModel(gridPropsMapper.getObjectId());
      tmProv = null;
    } else if (gridPropsMapper.getKtmProvider() != null) {
      prov = gridPropsMapper.getKtmProvider();
      table = prov.getKeyTableModel(gridPropsMapper.getObjectId());
      prov = null;
    } else if(gridPropsMapper.tableModelExists()){
      Integer gridTableId = gridPropsMapper.getTableId();
      TableConfiguration tableConfiguration = tableSetHandler.getTableConfiguration(gridTableId);
      columnAttributes = tableConfiguration.getColumnAttributes();
      table = tableConfiguration.getTableModel();
    } else {
      AttributedKeyTableModel attributedKtm = restoreKeyTableModel(
                                                                   tableSetHandler,
                                                                   errorMessage,
                                                                   gridPropsMapper.getTableId(),
                                                                   gridPropsMapper.getTableKeys());
      table = attributedKtm.getKeyTableModel();
      columnAttributes = attributedKtm.getColumnAttributes();
    }
    // No table yields an EmptyLayer; the grid flag is cleared on this path too, so the next layer
    // does not take the grid branch again.
    if (table == null) {
      gridLayerExists = false;
      return layerName == null ? new EmptyLayer() : new EmptyLayer(layerName);
    }
    FeatureLayer layer = new GridSurfaceLayerFactory().createGridSurfaceLayer( 
        table, 
        gridPropsMapper.getAggregationFunction(),
        gridPropsMapper.getEastCol(),
        gridPropsMapper.getNorthCol(), 
        "",
        gridPropsMapper.getGridProperties(),
        0);
    if (layer != null) {
      layer = (FeatureLayer) setLayerProperties(layer);
      // Column attributes are added after the common properties; with a provider source the array
      // stays empty and nothing is added.
      addKnowColumnAttributes(layer.getAttributeConfiguration(), columnAttributes);
    } else {
      warnOfMissingLayer();
    }
    
    gridLayerExists = false;
    return layer;
  }

  /**
   * Follows the same table lookup order as the grid builder, then adds interval legend classes to
   * the iso properties before the factory call. Any RuntimeException on the way is logged and
   * recorded, and the missing layer is reported.
   */
  private IMapLayer createIsoSurfaceLayer()
  {
    FeatureLayer layer = null;
    try 
    {
      TableModel table = null;
      IColumnAttribute[] columnAttributes = new IColumnAttribute[0];
      
      if (isoPropsMapper.getTmProvider() != null) 
      {
        tmProv = isoPropsMapper.getTmProvider();
        table = tmProv.getTableModel(isoPropsMapper.getObjectId());
        tmProv = null;
      } 
      else if (isoPropsMapper.getKtmProvider() != null) 
      {
        prov = isoPropsMapper.getKtmProvider();
        table = prov.getKeyTableModel(isoPropsMapper.getObjectId());
        prov = null;
      } 
      else if(isoPropsMapper.tableModelExists())
      {
        Integer tableId = isoPropsMapper.getTableId();
        TableConfiguration tableConfiguration = tableSetHandler.getTableConfiguration(tableId);
        columnAttributes = tableConfiguration.getColumnAttributes();
        table = tableConfiguration.getTableModel();
      } 
      else 
      {
        AttributedKeyTableModel tableModelConfiguration = restoreKeyTableModel(
                                                                     tableSetHandler,
                                                                     errorMessage,
                                                                     isoPropsMapper.getTableId(),
                                                                     isoPropsMapper.getTableKeys());
        table = tableModelConfiguration.getKeyTableModel();
        columnAttributes = tableModelConfiguration.getColumnAttributes();
      }
        
      if (table == null) 
      {
        isoLayerExists = false;
        return layerName == null ? new EmptyLayer() : new EmptyLayer(layerName);
      }
        
      // Reads the legend strategy kept by the legend mapper, so the iso layer uses the classes
      // from this layer's legend element.
      LegendClassInterval[] legendClassIntervals = getLegendClassIntervals();
      ISOPropertyContainer isoProps = isoPropsMapper.getIsoProperties();
      isoProps.setLegend(legendClassIntervals);
      
      // The cast assumes the factory returns a FeatureLayer; a ClassCastException would be caught
      // as a RuntimeException above.
      layer = (FeatureLayer)new IsoSurfaceLayerFactory().createIsoSurfaceLayer( 
          table,
          isoPropsMapper.getEastCol(),
          isoPropsMapper.getNorthCol(), 
          isoProps);
        
      addKnowColumnAttributes(layer.getAttributeConfiguration(), columnAttributes);
    } catch (RuntimeException ex) {
      logger.error(ex);
      errorMessage.append("Error creating ISO-layer", ex);
    }
    
    if (layer != null) 
    {
      layer = (FeatureLayer) setLayerProperties(layer);
    } 
    else 
    {
      warnOfMissingLayer();
    }
    // Clears the iso flag on the normal path; the early EmptyLayer return clears it as well.
    isoLayerExists = false;
    return layer;
  }

  /**
   * Keeps only interval classes in their original order: for five classes of which three are
   * intervals, the result has length 3.
   */
  private LegendClassInterval[] getLegendClassIntervals()
  {
    ILegendClass[] lc = legendMapper.getLoadStrategy().getLegendClasses();
    ArrayList<ILegendClass> lci = new ArrayList<ILegendClass>();
    for ( ILegendClass element : lc )
    {
      if(element instanceof LegendClassInterval) lci.add(element);
    }
    return lci.toArray(new LegendClassInterval[lci.size()]);
  }

  private void warnOfMissingLayer()
  {
    // The message holds layerName, which is "null" in the text if no name element was read.
    errorMessage.append("One layer ignored: " + layerName);
  }

  /**
   * Copies the collected common state onto the layer and returns the same object, so callers can
   * chain or reassign it.
   */
  private IMapLayer setLayerProperties(IMapLayer layer)
  {
    layer.setName(layerName);
    layer.setId(layerId);
    layer.setMinScale(minScale);
    layer.setMaxScale(maxScale);
    layer.setBaseScale(baseScale);
    if (layer instanceof FeatureLayer) {
      ((FeatureLayer) layer).setSupportingPointsVisible(showSupportingPoints);
    }
    layer.setVisible(layerEnabled);
    layer.setLegendPrintEnabled(legendPrintEnabled);


    // The raw text is converted only for layers that pass isRealFeatureLayer; a NONE result leaves
    // the layer's own geometry type unchanged.
    if (geometryType != null && isRealFeatureLayer(layer)) {
        GeometryType type = XmlGeometryTypeFactory.convert(geometryType);
        if (type != GeometryType.NONE) {
          ((FeatureLayer) layer).setGeometryType(type);
        }
    }
    // Cleared even when not applied, so a second call for the same layer cannot set a geometry
    // type again.
    geometryType = null;
    
    if(layer instanceof FeatureLayer){
      FeatureLayer featureLayer = (FeatureLayer) layer;
        if (labelHandler != null) {
            // Label settings are applied onto the layer's own label configuration instead of
            // replacing it.
            labelHandler.adjustLabelConfiguration(featureLayer.getLabelConfiguration());
        }
        if (labelOffsetHandler != null ) {
            featureLayer.setFeatureLabelOffsetModel(labelOffsetHandler.getFeatureLabelOffsetModel());
        }
    }

    return layer;
  }

  /**
   * Loads the specified tableModel from the tableSet. Transforms the tableModel to a keyTableModel
   * by the help of keys.
   * 
   * @param tableSetHandler
   * @param errorMessage
   * @param id
   *          The tableModels id
   * @param tkVector
   *          A list with the keys as strings
   * 
   * @return the keyTableModel
   */
  public static AttributedKeyTableModel restoreKeyTableModel(
		  					 TableSetHandler tableSetHandler,
                             ErrorAggregator errorMessage,
                             Integer id,
                             List<String> tkVector) {
    
	// Always returns a wrapper; on failure its key table model is null and the column attributes
	// are empty, so callers must check getKeyTableModel.
	KeyTableModel ktm = null;
    IColumnAttribute[] columnAttributes = new IColumnAttribute[0];
    // One int slot per key string, in list order.
    int[] keys = new int[tkVector.size()];
    
    for (int i = 0; i < tkVector.size(); i++) 
    {
      try 
      {
        // A non-integer key is recorded and leaves 0 in its slot: keys "3" and "x" give the array
        // 3, 0.
        keys[i] = new Integer (tkVector.get(i)).intValue();
      } 
      catch (NumberFormatException e) 
      {
        errorMessage.append("Key must be integer: " + e.getMessage(), e);
      }
    }
    // Without a table id no table is looked up; the error text names ktmParameter even when grid
    // or iso settings supplied the id.
    if (id == null) {
      errorMessage.append("Necessary tableID in ktmParameter not given.");
    } else 
    {
      TableConfiguration tableConfiguration = tableSetHandler.getTableConfiguration(id);
      columnAttributes = tableConfiguration.getColumnAttributes();
      TableModel tableModel = tableConfiguration.getTableModel();

      // The stored table is wrapped as a tabular field and made into a read-only key table model
      // using the parsed keys.
      if (tableModel != null) {
        ktm = new UnmodifiableDefaultKeyTableModel(new TableModelTabularField(tableModel),
            keys);
        
      } else {
        errorMessage.append("No table stored with tableID " + id + ".");
      }
    }
    return new AttributedKeyTableModel(ktm, columnAttributes);
  }
  
  /**
   * Must be set before the layer element ends to take effect; reset clears it after each layer.
   */
  public void setLegendStream(InputStream legendStream){
    this.legendStream = legendStream;
  }

  /**
   * Throws UnsupportedOperationException on each call; built layers reach callers only through the
   * add strategy.
   */
  public GenericLayer getCollectedLayer()
  {
    throw new UnsupportedOperationException("Not yet implemented");
  }

}
