/*
 * Stores map labeling options as a label-mode attribute plus a backgroundColor child carrying the
 * color and a visible flag, and restores them onto an existing options object.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapLabelingOptions;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class MapLabelingOptionsPersister implements IPersistenceConstants {

  public void addElement(Element parentElement, String elementName, MapLabelingOptions options) {
    Element element = parentElement.addElement(elementName);
    element.addAttribute(ATTRIBUTE_LABEL_MODE, options.getLabelMode().getName());
    Element backgroundColorElement = ColorAttribute.add(element, ELEMENT_BACKGROUND_COLOR, options.getBackgroundColor());
    // The visibility flag is attached to the color element, not to the labeling element, so read
    // looks for it there.
    ElementUtilities.addAttribute(backgroundColorElement, ATTRIBUTE_VISIBLE, options.isBackgroundVisible());
  }

  public void read(Element element, MapLabelingOptions options) throws XmlParseException {
    String labelModeName = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIBUTE_LABEL_MODE);
    // getByName yields null for an unknown name, which is turned into a parse error naming the bad
    // mode.
    FeatureLabelMode labelMode = FeatureLabelMode.getByName(labelModeName);
    if (labelMode == null) {
      throw new XmlParseException("Unknown label mode '" + labelModeName + "' in map labeling options.");
    }
    options.setLabelMode(labelMode);

    // Both the backgroundColor element and its visible attribute must be present; only mode, color
    // and visibility are changed on options.
    Element backgroundColorElement = ElementUtilities.getRequiredElement(element, ELEMENT_BACKGROUND_COLOR);
    options.setBackgroundColor(ColorAttribute.restore(backgroundColorElement));
    options.setBackgroundVisible(ElementUtilities.getRequiredBooleanAttributeValue(backgroundColorElement, ATTRIBUTE_VISIBLE));
  }
}
