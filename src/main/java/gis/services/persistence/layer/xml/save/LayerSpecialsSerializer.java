/*
 * Writes the type-specific parts of a layer into an existing "layer" element, chosen by the
 * runtime classes and interfaces the layer implements. Graphics, basic-legend and raster-option
 * data are added independently of each other. Then at most one of four branches writes the data
 * source: a generic provider, query or table data, a notes layer, or a copy of a failed chart
 * load. After that, every registered special-layer handler whose serializer accepts the layer adds
 * its own data, and a "layerOptions" element closes the sequence. Table serialization, query
 * persisters, error messages and special handlers all come from the shared IMapSaveContext.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.gisterm.map.layer.IKeyTableModelJoinable;
import de.gallanix.gis.gisterm.map.layer.graphics.IGraphicsObjectContainingLayer;
import de.gallanix.gis.gisterm.map.layer.graphics.IGraphicsObjectContainingLayerVisitor;
import de.gallanix.gis.gisterm.map.layer.raster.IRasterManagerProvider;
import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;
import de.gallanix.gis.gisterm.map.layer.sketch.AbstractSketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.persistence.SketchPalettePersister;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementLayer;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.KeyTableModel;
import gis.gisterm.management.Query;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.NotesLayer;
import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.RasterLayer;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.tablemodel.PointTableMetaData;
import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.layer.IGenericLayer;
import gis.gisterm.map.layer.datasource.QueryDataProvider;
import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;
import gis.gisterm.map.layer.persistence.ILayerDataProviderPersister;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.services.gridaggregation.GridProperties;
import gis.services.gridaggregation.GridSurfaceLayer;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.services.mml.LegendSerializer;
import gis.services.mml.SVGSerializer;
import gis.services.persistence.dom.options.LayerOptionsPersisterRegistry;
import gis.services.persistence.layer.xml.load.special.DefectiveLoadedSpecialLayer;
import gis.services.persistence.layer.xml.save.measure.MeasurementObjectListPersister;
import gis.services.persistence.layer.xml.save.sketch.SketchObjectListPersister;
import gis.services.persistence.legend.LegendDesignWriter;
import gis.services.persistence.table.TableSetSerializer;
import gis.services.persistence.util.AbstractSerializer;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import org.dom4j.Element;

public class LayerSpecialsSerializer extends AbstractSerializer {

  /**
   * A new registry is created per serializer instance; saveLayerOptions uses it to fill the
   * "layerOptions" element.
   */
  private final LayerOptionsPersisterRegistry optionsRegistry = new LayerOptionsPersisterRegistry();
  private static final Logger logger = Logging.getLogger(LayerSpecialsSerializer.class);
  private static final String TAG_SPECIAL_DATA = "specialData";

  private final IMapSaveContext context;
  private final GenericLegendLayer layer;

  private TableSetSerializer getTableSetSerializer() {
    return context.getTableSetSerializer();
  }

  public LayerSpecialsSerializer(GenericLegendLayer layer, IMapSaveContext context) {
    this.layer = layer;
    this.context = context;
  }

  public void serialize(final Element layerElement) {
    if (layer instanceof IGraphicsObjectContainingLayer) {
      saveGraphicsObjectContainingLayer(layerElement, (IGraphicsObjectContainingLayer) layer);
    }

    if (layer instanceof IBasicLegendPossessor) {
      saveBasicLegend(layerElement, (IBasicLegendPossessor) layer);
    }

    if (layer instanceof IRasterManagerProvider) {
      serializeRasterOptions(layerElement, (IRasterManagerProvider) layer);
    }

    // The branches exclude each other, so a layer that is both an IGenericLayer and a FeatureLayer
    // is saved only through the generic data provider path.
    if (layer instanceof IGenericLayer) {
      saveGenericLayer(layerElement, (IGenericLayer) layer);
    }
    else if (layer instanceof FeatureLayer
      || layer instanceof RasterLayer
      || layer instanceof RasterCatalogLayer) {
      saveDataSource(layerElement);
    }
    else if (layer instanceof NotesLayer) {
      NotesLayer notesLayer = (NotesLayer) layer;
      saveNotesLayer(layerElement, notesLayer);
    }
    else if (layer instanceof DefectiveLoadedSpecialLayer) {
      DefectiveLoadedSpecialLayer mapChartLayer = (DefectiveLoadedSpecialLayer) layer;
      saveDefectiveLoadedMapChartLayer(layerElement, mapChartLayer, context);
    }

    // Runs after the built-in branches, so special handlers append after the data source output.
    // More than one handler may apply to the same layer, and each writes into the same element.
    for (ISpecialLayerPersistenceHandler handler : context.getSpecialLayerHandler().getRegisteredObjects()) {
      ILayerSpecialSerializer serializer = handler.createSpecialSerializer();
      if (serializer.isApplicable(layer)) {
        serializer.saveSpecialLayer(layerElement, layer, context);
      }
    }

    // Added for every layer, even when the registry writes no content into it.
    saveLayerOptions(layerElement);
  }

  private void saveLayerOptions(Element layerElement) {
    Element optionsElement = layerElement.addElement("layerOptions");
    optionsRegistry.save(optionsElement, layer);
  }

  /**
   * Copies the chart element kept from the failed load back into the output, followed by a
   * "legendConfig" element with the layer's legend texts. The configuration parameter is not read.
   */
  private static void saveDefectiveLoadedMapChartLayer(Element layerElement,
      DefectiveLoadedSpecialLayer mapChartLayer,
      IMapSaveContext configuration) {
    Element originalChartElement = mapChartLayer.getLoadFailedData().getOriginalChartElement();
    try {
      // Serializing to text and parsing again yields a detached copy. dom4j does not add a node
      // that already has a parent, and the kept element stays attached to its own document.
      Element element = ElementUtilities.read(ElementUtilities.asString(originalChartElement));
      layerElement.add(element);
    }
    catch (DisyIOException e) {
      // Parsing text that dom4j has just produced is treated as unable to fail, so the checked
      // exception is wrapped in an unchecked one.
      throw new UnreachableCodeReachedException(e);
    }
    Element legendConfiguration = layerElement.addElement("legendConfig");
    legendConfiguration.add(new LegendDesignWriter().save(mapChartLayer.getLegendTexts()));
  }

  private static void saveNotesLayer(Element layerElement, NotesLayer notesLayer) {
    Element label = layerElement.addElement("label");
    Element lRefScale = label.addElement("labelRefScale");
    // The reference scale is written with Double.toString, so 5000 becomes "5000.0". The SVG
    // content follows as siblings of "label".
    lRefScale.addText(new Double(notesLayer.getLabelReferenceScale()).toString());
    new SVGSerializer(notesLayer).serialize(layerElement);
  }

  /**
   * All graphics go under a single "specialData" element. For sketch layers the object list is
   * written before the palette.
   */
  private void saveGraphicsObjectContainingLayer(final Element layerElement,
      IGraphicsObjectContainingLayer layer) {
    final Element specialDataElement = layerElement.addElement(TAG_SPECIAL_DATA);
    layer.accept(new IGraphicsObjectContainingLayerVisitor() {

      @Override
      public void visitMeasurementLayer(MeasurementLayer measurementLayer) {
        new MeasurementObjectListPersister().serialize(
            specialDataElement,
            measurementLayer.getGraphicsObjectList());
      }

      @Override
      public void visitSketchLayer(AbstractSketchLayer sketchLayer) {
        new SketchObjectListPersister().serialize(
            specialDataElement,
            sketchLayer.getGraphicsObjectList());
        new SketchPalettePersister().writePalette(
            sketchLayer.getSketchPalette(),
            specialDataElement);
      }
    });
  }

  private static Element saveBasicLegend(Element layerElement,
      IBasicLegendPossessor legendPossessor) {
    Element legendElement = layerElement.addElement("basicLegend");
    legendElement.add(new LegendDesignWriter().save(legendPossessor.getLegendTexts()));
    return legendElement;
  }

  /**
   * Always adds a "dataSource" element, then fills it by case. A non-null query wins; otherwise
   * plain feature layers save their point table, and grid and ISO surface layers save their
   * properties and data tables. The data provider must be a QueryDataProvider, or the cast throws
   * ClassCastException before any query check.
   */
  private void saveDataSource(Element layerElement) {
    Element dataSource = layerElement.addElement("dataSource");
    QueryDataProvider queryDataProvider = (QueryDataProvider) layer.getDataProvider();
    Query q = queryDataProvider.getQuery();
    if (q != null) {
      saveQuery(dataSource, layerElement, layer, q);
    }
    else if (layer instanceof FeatureLayer
      && !(layer instanceof GridSurfaceLayer)
      && !(layer instanceof ISOSurfaceLayer)) {
      KeyTableModel ktm = ((FeatureLayer) layer).getPointTableModel();
      PointTableMetaData metaData = ((FeatureLayer) layer).getPointTableMetaData();

      // The two -1 arguments stand where the grid and ISO branches pass the east and north
      // coordinate column indices.
      context.getTableSetSerializer().saveKeyTableModel(
          ktm,
          metaData,
          dataSource,
          -1,
          -1);

      saveLegend((FeatureLayer) layer, layerElement);
    }
    else if (layer instanceof GridSurfaceLayer) {
      GridSurfaceLayer gl = (GridSurfaceLayer) layer;
      GridProperties props = gl.getGridProperties();
      Element gridTable = dataSource.addElement("gridAggregationLayer");
      Element gridProps = gridTable.addElement("gridProperties");
      gridProps.addAttribute("classAmount", new Integer(props.getClassAmount()).toString());
      if (props.getDecimalFormat() != null) {
        gridProps.addAttribute("decimalFormat", props.getDecimalFormat().toPattern());
      }
      gridProps.addAttribute("undefVisible", new Boolean(props.getIfDisplayUndefined()).toString());
      Element attr = gridProps.addElement("attribute");
      attr.addText(props.getSelectedAttribute());
      Element cSize = gridProps.addElement("cellSize");
      cSize.addAttribute("width", new Double(props.getCellWidth()).toString());
      cSize.addAttribute("height", new Double(props.getCellHeight()).toString());
      if (props.isBoundingBoxAvailable()) {
        Element maxE = gridProps.addElement("maxEastCoord");
        maxE.addText(new Double(props.getBBoxMaxEast()).toString());
        Element maxN = gridProps.addElement("maxNorthCoord");
        maxN.addText(new Double(props.getBBoxMaxNorth()).toString());
        Element minE = gridProps.addElement("minEastCoord");
        minE.addText(new Double(props.getBBoxMinEast()).toString());
        Element minN = gridProps.addElement("minNorthCoord");
        minN.addText(new Double(props.getBBoxMinNorth()).toString());
      }
      Element aFunction = gridProps.addElement("aggregFunction");
      aFunction.addText(gl.getAggregFunctionName());
      TableModel tm = gl.getGridData();
      int eastIndex = gl.getEastIndex();
      int northIndex = gl.getNorthIndex();
      // A null grid table writes no data. A KeyTableModel goes through saveKeyTableModel without
      // metadata, and any other TableModel through saveTableModel; both receive the layer's east
      // and north column indices.
      if (tm != null) {
        if (tm instanceof KeyTableModel) {
          getTableSetSerializer().saveKeyTableModel(
              (KeyTableModel) tm,
              null,
              gridTable,
              eastIndex,
              northIndex);
        }
        else {
          getTableSetSerializer().saveTableModel(tm, gridTable, eastIndex, northIndex);
        }
      }
      // The cast requires the grid layer to be a FeatureLayer. The legend goes to the layer
      // element, not into "dataSource".
      saveLegend((FeatureLayer) layer, layerElement);
    }
    else if (layer instanceof ISOSurfaceLayer) {
      // ISO surface layer saving
      ISOSurfaceLayer isl = (ISOSurfaceLayer) layer;
      ISOPropertyContainer properties = isl.getIsoProperties();
      Element isoTable = dataSource.addElement("isoSurfaceLayer");
      Element isoPropertiesElement = isoTable.addElement("isoProperties");
      isoPropertiesElement.addAttribute("classAmount", String.valueOf(properties.getClassAmount()));
      // The interpolationRadius attribute exists only when a radius is defined, and decimalFormat
      // only when a format is set, so readers must treat both as optional.
      if (properties.isInterpolationRadiusDefined()) {
        ElementUtilities.addAttribute(
            isoPropertiesElement,
            "interpolationRadius",
            properties.getInterpolationRadius());

      }
      if (properties.getDecimalFormat() != null) {
        isoPropertiesElement.addAttribute(
            "decimalFormat",
            properties.getDecimalFormat().toPattern());
      }
      // "borderVisible" holds the heuristic-for-undefined-radius flag as "true" or "false".
      isoPropertiesElement.addAttribute(
          "borderVisible",
          new Boolean(properties.isHeuristicForUndefinedInterpolationRadiusUsed()).toString());
      isoPropertiesElement.addAttribute(
          "aggregationType",
          properties.getAggregationType().getId());
      Element attr = isoPropertiesElement.addElement("attribute");
      attr.addText(properties.getSelectedAttribute());
      TableModel tm = isl.getIsoData();
      int eastIndex = isl.getEastIndex();
      int northIndex = isl.getNorthIndex();
      if (tm != null) {
        if (tm instanceof KeyTableModel) {
          getTableSetSerializer().saveKeyTableModel(
              (KeyTableModel) tm,
              null,
              isoTable,
              eastIndex,
              northIndex);
        }
        else {
          getTableSetSerializer().saveTableModel(tm, isoTable, eastIndex, northIndex);
        }
      }
      saveLegend((FeatureLayer) layer, layerElement);
    }
    // Joined tables are written into "dataSource" after any of the branches above, including the
    // query case.
    if (layer instanceof IKeyTableModelJoinable) {
      getTableSetSerializer().saveJoinedKeyTableModels(
          dataSource,
          ((IKeyTableModelJoinable) layer).getJoinFacade());

    }

  }

  private void serializeRasterOptions(Element layerElement,
      IRasterManagerProvider rasterManagerProvider) {
    RasterOptions rasterOptions = rasterManagerProvider.getRasterManager().getRasterOptions();
    new RasterOptionsSerializer().serialize(
        layerElement,
        rasterOptions);
  }

  /**
   * Writes a "dataProvider" element holding the provider type and the persister's string. Any
   * joins go under that element, and the layer legend goes under the layer element.
   */
  private void saveGenericLayer(Element layerElement, IGenericLayer genericLayer) {
    GisLayerDataProviderSourceRegistry registry = GisLayerDataProviderSourceRegistry.getInstance();
    // An unregistered provider type records an error and returns before any element is added, so
    // no joins or legend are saved for that layer.
    if (!registry.isRegistered(genericLayer.getDataProvider().getType())) {
      context
          .appendErrorMessage("There is no DataProviderPersister registered for the type '"
              + genericLayer.getDataProvider().getType()
              + "' - unable to save layer "
              + genericLayer.getName());
      return;
    }
    ILayerDataProviderPersister persister = registry.getPersister(
        genericLayer.getDataProvider().getType());
    Element dataProviderElement = layerElement.addElement("dataProvider");
    Element dataProviderTypeElement = dataProviderElement.addElement("dataProviderType");
    dataProviderTypeElement.addText(genericLayer.getDataProvider().getType());
    Element dataProviderDataElement = dataProviderElement.addElement("dataProviderDataElement");
    // A persister failure is logged and recorded as an error in the save context. The
    // "dataProvider" element stays with an empty data element, and joins and legend are still
    // written.
    try {
      String saveString = persister.save(genericLayer.getDataProvider());
      dataProviderDataElement.addText(saveString);
    }
    catch (DisyIOException e) {
      logger.error(e);
      context.appendErrorMessage("Unable to save the data provider of layer "
          + genericLayer.getName()
          + ": "
          + e.getMessage());
    }

    if (genericLayer instanceof IKeyTableModelJoinable) {
      getTableSetSerializer()
          .saveJoinedKeyTableModels(dataProviderElement,
          ((IKeyTableModelJoinable) genericLayer).getJoinFacade());
    }

    ILayerLegend layerLegend = genericLayer.getLayerLegend();
    if (layerLegend != null) {
      layerElement.add(new LegendSerializer().createSerializedLegendElement(layerLegend));
    }
  }

  /**
   * Passes the query to QuerySerializer under the "dataSource" parent and marks the returned
   * "queryType" element with the provider's active-query flag. For feature layers it also appends
   * the legend to the layer element.
   */
  private void saveQuery(Element parent,
      Element layerElement,
      GenericLegendLayer layer,
      Query query) {
    Element queryType = new QuerySerializer(context.getPersistenceProvider()).saveQuery(
        parent,
        query);
    queryType.addAttribute(
        "activeLayer",
        new Boolean(layer.getDataProvider().isActiveQueryMode()).toString());
    if (layer instanceof FeatureLayer)
      saveLegend((FeatureLayer) layer, layerElement);
  }

  /**
   * A persistable feature type id is written as numeric themeId and geometryId attributes with no
   * text. Otherwise the feature type name becomes the element text and no attributes are set.
   */
  public static void addFeatureTypeElement(Element parentElement, FeatureType featureType) {
    Element geoFeatureTypeElement = parentElement.addElement("geoFeatureType");
    FeatureTypeId featureTypeId = featureType.getFeatureTypeId();
    if (featureTypeId.isPersistable()) {
      geoFeatureTypeElement.addAttribute("themeId", String.valueOf(featureTypeId.getThemeId()));
      geoFeatureTypeElement.addAttribute("geometryId", String.valueOf(featureTypeId.getGeometryId()));
    }
    else {
      String featureTypeName = featureType.getName();
      geoFeatureTypeElement.addText(featureTypeName);
    }
  }

  /**
   * Appends a new legend element to the given parent; every caller in this class passes the layer
   * element, not "dataSource".
   */
  private void saveLegend(FeatureLayer fl, Element parent) {
    parent.add(new LegendSerializer().createSerializedLegendElement(fl.getLayerLegend()));
  }
}
