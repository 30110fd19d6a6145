/*
 * Writes one map layer as a "layer" child of the given parent. Visibility flags go into
 * attributes, and child elements follow in a fixed order: optional layer SRS, id, name, geometry
 * type, Cadenza object types, scale range and base scale, then label, label-offset and measurement
 * data for feature layers. The type-specific remainder is handed to LayerSpecialsSerializer with
 * the same layer and save context, so its elements come last inside the same "layer" element.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.layer.datasource.vector.ICustomizedSrsContainer;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.services.mml.map.SrsPersister;
import gis.services.persistence.layer.xml.XmlGeometryTypeFactory;
import gis.services.persistence.layer.xml.util.ScaleRangePersister;
import gis.services.persistence.util.AbstractSerializer;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LayerSerializer extends AbstractSerializer {

  /**
   * Not read here; it is only passed on to LayerSpecialsSerializer.
   */
  private final IMapSaveContext configuration;
  private final GenericLegendLayer layer;

  public LayerSerializer(GenericLegendLayer layer, IMapSaveContext configuration) {
    this.layer = layer;
    this.configuration = configuration;
  }

  public void serialize(Element parent) {
    Element layerElement = addLayerElement(parent);

    // Only data providers that carry a customized SRS get a "layerSrs" element; others write none.
    if (layer.getDataProvider() instanceof ICustomizedSrsContainer) {
      ICustomizedSrsContainer srsContainer = (ICustomizedSrsContainer) layer.getDataProvider();
      Srs customizedSrs = srsContainer.getCustomizedSrs();
      new SrsPersister().save(layerElement, customizedSrs, "layerSrs");
    }

    if (layer.getId() != null) {
      ElementUtilities.addTextElement(layerElement, "layerId", layer.getId());
    }

    ElementUtilities.addTextElement(layerElement, "layerName", getPrintLayerName());
    layerElement.add(createGeometryTypeElement());
    addCadenzaObjectTypes(layerElement);

    ScaleRangePersister.addScaleRangeElement(
        layerElement,
        "scale",
        layer.getScaleRange());

    double baseScale = layer.getBaseScale();
    // A base scale of Double.MAX_VALUE writes no element. NaN and infinity also fail this test,
    // while a value such as 25000.0 is written as "25000.0".
    if (baseScale < Double.MAX_VALUE) {
      Element baseScaleElement = layerElement.addElement("baseScale");
      baseScaleElement.addText(new Double(baseScale).toString());
    }
    if (layer instanceof FeatureLayer) {
      FeatureLayer featureLayer = (FeatureLayer) layer;
      // ISO surface layers skip the label configuration but still get their label offsets and
      // measurement element.
      if (!(featureLayer instanceof ISOSurfaceLayer)) {
        new LabelSerializer(featureLayer.getLabelConfiguration()).serialize(layerElement);
      }
      new LabelOffsetSerializer(featureLayer.getFeatureLabelOffsetModel()).serialize(layerElement);
      Element measureElement = createMeasurementElement();
      if (measureElement != null) {
        layerElement.add(measureElement);
      }
    }
    new LayerSpecialsSerializer(layer, configuration).serialize(layerElement);
  }

  /**
   * Adds one "cadenzaObjectType" text element per name, in array order. Non-feature layers and a
   * null array add nothing, and duplicate names are written as they come.
   */
  private void addCadenzaObjectTypes(Element layerElement) {
    if (!(layer instanceof FeatureLayer)) {
      return;
    }
    String[] cadenzaObjectTypeNames = ((FeatureLayer) layer).getCadenzaObjectTypeNames();
    if (cadenzaObjectTypeNames != null) {
      for (int i = 0; i < cadenzaObjectTypeNames.length; i++) {
        ElementUtilities.addTextElement(
            layerElement,
            "cadenzaObjectType",
            cadenzaObjectTypeNames[i]);
      }
    }
  }

  private Element createGeometryTypeElement() {
    Element geometryTypeElement = DocumentHelper.createElement("geometryType");
    geometryTypeElement.setText(XmlGeometryTypeFactory.convert(layer.getGeometryType()));
    return geometryTypeElement;
  }

  private Element addLayerElement(Element parent) {
    Element layerElement = parent.addElement("layer");
    setAttribute(layerElement, "enabled", layer.isVisible());
    setAttribute(layerElement, "supportingPoints", layer.isSupportingPointsVisible());
    setAttribute(layerElement, "legendPrintEnabled", layer.isLegendPrintEnabled());
    return layerElement;
  }

  /**
   * Returns null for non-feature layers or when no measurement properties exist, and the caller
   * then adds nothing. Otherwise it returns a detached "Measurement" element with visible and
   * distance attributes.
   */
  private Element createMeasurementElement() {
    if (!(layer instanceof FeatureLayer)) {
      return null;
    }
    MeasurementProperties properties = ((FeatureLayer) layer).getMeasurementProperties();
    if (properties == null) {
      return null;
    }
    Element measureElement = DocumentHelper.createElement("Measurement");
    ElementUtilities.addAttribute(measureElement, "visible", properties.isShowMeasurement());
    ElementUtilities.addAttribute(measureElement, "distance", properties.getMeasurementUnit());
    return measureElement;
  }

  /**
   * A layer without a name is saved as "noname", so "layerName" is always present.
   */
  private String getPrintLayerName() {
    String actualLayerName = layer.getName();
    return actualLayerName == null ? "noname" : actualLayerName;
  }

}
