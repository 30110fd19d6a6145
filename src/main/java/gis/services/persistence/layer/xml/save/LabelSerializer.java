/*
 * Writes a feature label configuration as a label element below the layer element. The element
 * gets attributes for the mode, the labeled, scaled and outline flags, and a rotationProperties
 * child. An optional threshold and the labelled feature ids in SELECTED mode follow. After them
 * come the foreground and background colors, the anchor, a labelDistance with its coordinate line
 * style, one labelAttribute per label attribute, the reference scale and an optional tooltip
 * attribute. The element order is fixed by the sequence of calls in serialize.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.FeatureProxyUtilities;
import gis.services.mml.MMLUtilities;
import gis.services.persistence.layer.xml.ILabelXmlConstants;
import gis.services.persistence.layer.xml.save.core.GraphicsPropertyPersister;
import gis.services.persistence.util.AbstractSerializer;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.w3c.dom.DOMException;

public class LabelSerializer extends AbstractSerializer implements ILabelXmlConstants {

  private final IFeatureLabelConfiguration labelConfiguration;

  public LabelSerializer(IFeatureLabelConfiguration labelConfiguration) {
    Ensure.ensureArgumentNotNull(labelConfiguration);
    this.labelConfiguration = labelConfiguration;
  }

  public void serialize(Element layerElement) {
    Element labelElement = layerElement.addElement("label");

    // layerIsLabeled is derived from the mode alone: it is true for every mode except NONE.
    boolean hasLabel = false;
    if (labelConfiguration.getLabelMode() != FeatureLabelMode.NONE) {
      hasLabel = true;
    }
    labelElement.addAttribute("labelMode", labelConfiguration.getLabelMode().getName());
    labelElement.addAttribute("layerIsLabeled", Boolean.valueOf(hasLabel).toString());
    labelElement.addAttribute("labelIsScaled", Boolean.valueOf(
        labelConfiguration.isScaled()).toString());
    labelElement.addAttribute("labelOutlineIsVisible", Boolean.valueOf(
        labelConfiguration.isOutlineEnabled()).toString());

    appendRotationProperties(labelElement);

    // Thresholds at or below 0.01 are omitted: 0.005 or 0 writes no element, while 0.02 writes
    // "0.02".
    if (labelConfiguration.getThreshold() > 0.01) {
      Element lThreshold = DocumentHelper.createElement("labelThreshold");
      labelElement.add(lThreshold);
      lThreshold.addText(new Double(labelConfiguration.getThreshold()).toString());
    }

    // Adds ids only in SELECTED mode; in other modes no ids are written.
    addLabelledIds(labelElement);

    MMLUtilities.appendColorElement(
        labelElement,
        "labelForegroundColor",
        labelConfiguration.getForegroundColor());
    MMLUtilities.appendColorElement(
        labelElement,
        "labelBackgroundColor",
        labelConfiguration.getBackgroundColor());
    MMLUtilities.appendAnchorElement(
        labelElement,
        "labelAnchor",
        labelConfiguration.getAnchorEnum());

    Element lDistance = DocumentHelper.createElement("labelDistance");
    labelElement.add(lDistance);

    // East takes the offset's dx and north takes its dy, each written with Double.toString, so 2
    // becomes "2.0".
    lDistance.addAttribute(
        "eastDistance",
        new Double(labelConfiguration.getOffset().getDx()).toString());
    lDistance.addAttribute(
        "northDistance",
        new Double(labelConfiguration.getOffset().getDy()).toString());
    lDistance.addAttribute(
        "lineEnabled",
        Boolean.valueOf(labelConfiguration.isCoordinateLineVisible()).toString());

    // The style of the line from the label to its coordinate is always written, even when
    // lineEnabled is false.
    Element lineStyleElement = lDistance.addElement("lineStyle");
    GraphicsPropertyPersister graphicsPropertyPersister = new GraphicsPropertyPersister();
    graphicsPropertyPersister.writeGraphicsProperties(
        lineStyleElement,
        labelConfiguration.getCoordinateLineProperties());

    serializeLabelAttributes(labelConfiguration, labelElement);

    Element lRefScale = DocumentHelper.createElement("labelRefScale");
    labelElement.add(lRefScale);
    // The reference scale is always written, for example 5000 becomes "5000.0".
    lRefScale.addText(new Double(labelConfiguration.getReferenceScale()).toString());

    String tooltip = labelConfiguration.getToolTipAttributeName();
    // A null tooltip name writes no tooltipAttr element.
    if (tooltip != null) {
      Element tooltipAttr = DocumentHelper.createElement("tooltipAttr");
      labelElement.add(tooltipAttr);
      // The German placeholder for "no attribute" is stored as "none" instead of the display text.
      if (tooltip.equals("kein Attribut")) {
        tooltipAttr.addText("none");
      }
      else {
        tooltipAttr.addText(tooltip);
      }
    }
  }

  private void appendRotationProperties(Element parentElement) {
    Element element = parentElement.addElement("rotationProperties");
    // The rotation type is stored by its id, and the attribute name and enabled flag follow.
    element.addAttribute("type", labelConfiguration.getLabelRotationProperties().getType().getId());
    element.addAttribute(
        "attributeName",
        labelConfiguration.getLabelRotationProperties().getAttributeName());
    ElementUtilities.addAttribute(
        element,
        "enabled",
        labelConfiguration.getLabelRotationProperties().isEnabled());
  }

  private void addLabelledIds(Element parent) {
    if (labelConfiguration.getLabelMode() != FeatureLabelMode.SELECTED) {
      return;
    }
    IFeatureProxyId[] selectedIds = labelConfiguration.getSelectionFeatureProxyIds();
    FeatureProxyUtilities.addFeatureProxyIds(parent, selectedIds);
  }

  /**
   * Writes one labelAttribute element per configured item, in array order, with the name as text
   * and the font added as attributes; an empty array writes none.
   */
  private static void serializeLabelAttributes(IFeatureLabelConfiguration labelConfiguration, Element parentElement)
      throws DOMException {
    LabelAttribute[] labels = labelConfiguration.getLabelAttributeItems();
    for (int i = 0; i < labels.length; i++) {
      Element labelAttributeElement = parentElement.addElement("labelAttribute");
      labelAttributeElement.addText(labels[i].getName());
      FontAttribute.add(labelAttributeElement, labels[i].getFont());
    }
  }

}
