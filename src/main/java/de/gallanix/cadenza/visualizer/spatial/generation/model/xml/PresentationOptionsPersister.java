/*
 * Writes all presentation settings of a spatial visualization under one element and reads them
 * back into a new PresentationOptions. Writing hands each part to its own persister in a fixed
 * order. Reading starts from default options and overwrites them; several children are optional,
 * and when they are missing the defaults stay.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.visualizer.core.backgroundmap.xml.BackgroundMapOptionsPersister;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapLabelingOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.util.ScaleRangePersister;

import org.dom4j.Element;

public class PresentationOptionsPersister implements IPersistenceConstants {

  public void addElement(Element parent, String elementName, PresentationOptions options) {
    Element element = parent.addElement(elementName);
    ElementUtilities.addAttribute(element, ATTRIBUTE_AUTO_ZOOM_TO_EXTENT, options.isAutoZoomToExtent());
    ElementUtilities.addAttribute(element, ATTRIBUTE_SHOW_EXPLOSION_BOXES, options.getMapOptions().isShowExplosionBoxes());
    // The layerName element carries the textual legend's theme name, and read restores it into the
    // same place.
    ElementUtilities.addTextElement(element, ELEMENT_LAYER_NAME, options.getLegendOptions().getTextualLegendOptions().getThemeName());
    // The label and map tip attribute names go directly under this element, while the labeling
    // persister adds only mode and background in its own child.
    addLabelingOptions(element, options.getMapOptions().getLabelingOptions());
    ScaleRangePersister.addScaleRangeElement(element, ELEMENT_SCALE_RANGE, options.getMapOptions().getScaleRange());
    new BackgroundMapOptionsPersister().addElement(element, ELEMENT_BACKGROUND_MAP, options.getBackgroundMapOptions());
    new GraphicalLegendOptionsPersister().addElement(element, ELEMENT_LEGEND, options
        .getLegendOptions()
        .getGraphicalLegendOptions());
    new TextualLegendOptionsPersister().addElement(element, ELEMENT_TEXTUAL_LEGEND, options
        .getLegendOptions()
        .getTextualLegendOptions());
    new FeatureInfoConfigurationPersister().write(element, ELEMENT_FEATURE_INFO_CONFIGURATION, options.getFeatureInfoConfiguration());
  }

  /**
   * Writes the two attribute-name elements first, then the mapLabeling child produced by
   * MapLabelingOptionsPersister.
   */
  private void addLabelingOptions(Element element, MapLabelingOptions labelingOptions) {
    ElementUtilities.addTextElement(element, ELEMENT_LABEL_ATTRIBUTE, labelingOptions.getLabelAttributeName());
    ElementUtilities.addTextElement(element, ELEMENT_MAP_TIP_ATTRIBUTE, labelingOptions.getMapTipAttributeName());
    new MapLabelingOptionsPersister().addElement(element, ELEMENT_MAP_LABELING, labelingOptions);
  }

  public PresentationOptions read(Element element) throws XmlParseException {
    PresentationOptions options = new PresentationOptions();
    // A missing boolean attribute falls back to the value that a fresh PresentationOptions already
    // holds.
    options.setAutoZoomToExtent(ElementUtilities.getBooleanAttributeValue(
        element,
        ATTRIBUTE_AUTO_ZOOM_TO_EXTENT,
        options.isAutoZoomToExtent()));
    options.getMapOptions().setShowExplosionBoxes(ElementUtilities.getBooleanAttributeValue(
        element,
        ATTRIBUTE_SHOW_EXPLOSION_BOXES,
        options.getMapOptions().isShowExplosionBoxes()));
    // layerName and labelAttribute are required, while most children tested below are optional.
    options.getLegendOptions().getTextualLegendOptions().setThemeName(
        ElementUtilities.getRequiredTextElementValue(element, ELEMENT_LAYER_NAME));
    options.getMapOptions().getLabelingOptions().setLabelAttributeName(
        ElementUtilities.getRequiredTextElementValue(element, ELEMENT_LABEL_ATTRIBUTE));
    Element mapTipElement = element.element(ELEMENT_MAP_TIP_ATTRIBUTE);
    if (mapTipElement != null) {
      options.getMapOptions().getLabelingOptions().setMapTipAttributeName(
          ElementUtilities.getRequiredTextElementValue(element, ELEMENT_MAP_TIP_ATTRIBUTE));
    }
    else {
      // Without a stored map tip attribute, the label attribute is used
      options.getMapOptions().getLabelingOptions().setMapTipAttributeName(
          options.getMapOptions().getLabelingOptions().getLabelAttributeName());
    }
    // Read after the label and map tip names; it only sets mode and background, so those names are
    // not overwritten.
    Element mapLabelingElement = element.element(ELEMENT_MAP_LABELING);
    if (mapLabelingElement != null) {
      new MapLabelingOptionsPersister().read(mapLabelingElement, options.getMapOptions().getLabelingOptions());
    }
    Element scaleRangeElement = element.element(ELEMENT_SCALE_RANGE);
    if (scaleRangeElement != null) {
      // Min and max are copied into the existing scale range object rather than replacing it.
      IScaleRange scaleRange = ScaleRangePersister.readScaleRange(scaleRangeElement);
      options.getMapOptions().getScaleRange().setMin(scaleRange.getMin());
      options.getMapOptions().getScaleRange().setMax(scaleRange.getMax());
    }

    // The backgroundMap element is required, unlike the scale range above.
    Element backgroundMapElement = ElementUtilities.getRequiredElement(element, ELEMENT_BACKGROUND_MAP);
    new BackgroundMapOptionsPersister().read(backgroundMapElement, options.getBackgroundMapOptions());

    Element legendElement = element.element(ELEMENT_LEGEND);
    // The legend element is passed on as found, and GraphicalLegendOptionsPersister.read decides
    // the legend type from its marker children.
    new GraphicalLegendOptionsPersister().read(legendElement, options.getLegendOptions().getGraphicalLegendOptions());
    Element textualLegendElement = element.element(ELEMENT_TEXTUAL_LEGEND);
    // The textual legend and feature info are optional and keep their defaults when absent.
    if (textualLegendElement != null) {
      new TextualLegendOptionsPersister().read(textualLegendElement, options
          .getLegendOptions()
          .getTextualLegendOptions());
    }
    Element featureInfoConfigurationElement = element.element(ELEMENT_FEATURE_INFO_CONFIGURATION);
    if (featureInfoConfigurationElement != null) {
      new FeatureInfoConfigurationPersister().read(featureInfoConfigurationElement, options.getFeatureInfoConfiguration());
    }
    return options;
  }
}
