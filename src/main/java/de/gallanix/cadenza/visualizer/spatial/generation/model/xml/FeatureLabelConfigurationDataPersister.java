/*
 * Converts FeatureLabelConfigurationData to dom4j XML and back. write adds children to a parent
 * element: one labelAttribute text element per label attribute carrying its font, an optional
 * mapTipAttribute, and one mapLabeling element. The mapLabeling element holds colors, anchor,
 * flags, offsets, scale settings, coordinate-line properties and rotation properties. read expects
 * that same parent element and mirrors write. When pieces are missing it falls back to defaults or
 * leaves the current values, so sparse XML still loads.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.core.resolve.NullStringResolver;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gisterm.pro.featurelayer.label.FeatureLabelConfigurationData;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GraphicsConstants;
import gis.services.persistence.layer.xml.FeatureLabelRotationPropertiesPersister;
import gis.services.persistence.layer.xml.save.core.GraphicsPropertyPersister;
import gis.services.persistence.layer.xml.util.ScaleRangePersister;

import java.awt.Color;
import java.awt.Font;

import org.dom4j.Element;

public class FeatureLabelConfigurationDataPersister implements IPersistenceConstants {

  /**
   * Children are appended without clearing parentElement first. Writing twice into the same parent
   * produces repeated labelAttribute elements, and read would pick up all of them.
   */
  public void write(final Element parentElement, final FeatureLabelConfigurationData configurationData) {
    final LabelAttribute[] labelAttributes = configurationData.getLabelAttributes();
    for (final LabelAttribute labelAttribute : labelAttributes) {
      // The element text is the attribute name, and the font is added as attributes on that same
      // element. read separates them again with getTextValue and containsFontAttributes.
      final Element element = ElementUtilities.addTextElement(
          parentElement,
          "labelAttribute", //$NON-NLS-1$
          labelAttribute.getName());
      FontAttribute.add(element, labelAttribute.getFont());
    }
    // A null map-tip name writes no element, and read turns a missing element back into null, so
    // null survives a round trip.
    if (configurationData.getMapTipAttributeName() != null) {
      ElementUtilities.addTextElement(
          parentElement,
          "mapTipAttribute", //$NON-NLS-1$
          configurationData.getMapTipAttributeName());
    }

    // mapLabeling is always written, even though read tolerates its absence.
    final Element element = parentElement.addElement("mapLabeling"); //$NON-NLS-1$
    writeMapLabelingElement(configurationData, element);
  }

  @SuppressWarnings("deprecation")
  private void writeMapLabelingElement(final FeatureLabelConfigurationData configurationData, final Element element) {
    ColorAttribute.add(element, "backgroundColor", configurationData.getBackgroundColor()); //$NON-NLS-1$
    ColorAttribute.add(element, "foregroundColor", configurationData.getForegroundColor()); //$NON-NLS-1$
    // The anchor is stored by its description, and read resolves it with Anchor.getByDescription,
    // so those description strings must stay stable for saved XML to load.
    element.addAttribute("anchor", configurationData.getAnchor().getDescription()); //$NON-NLS-1$
    ElementUtilities.addAttribute(element, "showCoordinateLine", configurationData.isCoordinateLineVisible()); //$NON-NLS-1$
    ElementUtilities.addAttribute(element, "outlineVisible", configurationData.isOutlineVisible()); //$NON-NLS-1$
    // Coordinate-line graphics go into their own child element. read parses that child as
    // SketchObjectType.LINE.
    final Element linePropertiesElement = element.addElement("lineProperties"); //$NON-NLS-1$
    new GraphicsPropertyPersister().writeGraphicsProperties(
        linePropertiesElement,
        configurationData.getCoordinateLineProperties());

    ElementUtilities.addAttribute(element, "eastDistance", configurationData.getEastDistance()); //$NON-NLS-1$
    ElementUtilities.addAttribute(element, "northDistance", configurationData.getNorthDistance()); //$NON-NLS-1$
    ElementUtilities.addAttribute(element, "scaled", configurationData.isScaled()); //$NON-NLS-1$
    ElementUtilities.addAttribute(element, "referenceScale", configurationData.getReferenceScale()); //$NON-NLS-1$
    // The enabled flag is stored as an attribute separate from the scaleRange child, so a range is
    // kept even while disabled.
    ElementUtilities.addAttribute(element, "scaleRangeEnabled", configurationData.isScaleRangeEnabled()); //$NON-NLS-1$
    ScaleRangePersister.addScaleRangeElement(element, "scaleRange", configurationData.getScaleRange()); //$NON-NLS-1$
    final Element featureLabelRotationElement = element.addElement("rotationProperties"); //$NON-NLS-1$
    new FeatureLabelRotationPropertiesPersister().write(
        featureLabelRotationElement,
        configurationData.getFeatureRotationProperties());
  }

  /**
   * Label attributes and the map tip are always overwritten. The mapLabeling fields change only if
   * that element exists and otherwise keep whatever configurationData already held.
   */
  public void read(final Element element, final FeatureLabelConfigurationData configurationData) throws XmlParseException {
    final Element[] labelAttributeElements = ElementUtilities.getElements(element, "labelAttribute"); //$NON-NLS-1$
    // The array length equals the number of labelAttribute elements, so XML without any sets an
    // empty array rather than null.
    final LabelAttribute[] labelAttributes = new LabelAttribute[labelAttributeElements.length];
    for (int i = 0; i < labelAttributeElements.length; i++) {
      final Font font;
      // For example, an element with text NAME and no font attributes becomes
      // LabelAttribute("NAME", DEFAULT_FONT).
      if (FontAttribute.containsFontAttributes(labelAttributeElements[i])) {
        font = FontAttribute.restoreFont(labelAttributeElements[i]);
      }
      else {
        font = GraphicsConstants.DEFAULT_FONT;
      }
      labelAttributes[i] = new LabelAttribute(ElementUtilities.getTextValue(labelAttributeElements[i]), font);
    }
    configurationData.setLabelAttributes(labelAttributes);
    final Element mapTipElement = element.element("mapTipAttribute"); //$NON-NLS-1$
    if (mapTipElement != null) {
      // Presence was checked just above, so the required lookup is only reached when the element
      // exists.
      final String mapTipAttributeName = ElementUtilities.getRequiredTextElementValue(element, "mapTipAttribute"); //$NON-NLS-1$
      configurationData.setMapTipAttributeName(mapTipAttributeName);
    }
    else {
      // Setting null explicitly clears any map-tip name left from before the read.
      configurationData.setMapTipAttributeName(null);
    }

    final Element mapLabelingElement = element.element("mapLabeling"); //$NON-NLS-1$
    if (mapLabelingElement != null) {
      readMapLabelingElement(mapLabelingElement, configurationData);
    }
  }

  @SuppressWarnings("deprecation")
  private void readMapLabelingElement(final Element element, final FeatureLabelConfigurationData configurationData) throws XmlParseException {
    final Element backgroundColorElement = element.element("backgroundColor"); //$NON-NLS-1$
    final Color backgroundColor;
    // A missing backgroundColor falls back to white, and a missing foregroundColor below falls
    // back to black.
    if (backgroundColorElement != null) {
      backgroundColor = ColorAttribute.restore(backgroundColorElement);
    }
    else {
      backgroundColor = Color.WHITE;
    }
    configurationData.setBackgroundColor(backgroundColor);

    final Element foregroundColorElement = element.element("foregroundColor"); //$NON-NLS-1$
    final Color foregroundColor;
    if (foregroundColorElement != null) {
      foregroundColor = ColorAttribute.restore(foregroundColorElement);
    }
    else {
      foregroundColor = Color.BLACK;
    }
    configurationData.setForegroundColor(foregroundColor);

    final String anchorString = element.attributeValue("anchor"); //$NON-NLS-1$
    final Anchor anchor;
    // A missing anchor attribute yields Anchor.CENTER.
    if (anchorString != null) {
      anchor = Anchor.getByDescription(anchorString);
    }else {
      anchor = Anchor.CENTER;
    }
    configurationData.setAnchor(anchor);

    // Both visibility flags default to false when the attribute is missing.
    configurationData.setCoordinateLineVisible(ElementUtilities.getBooleanAttributeValue(
        element,
        "showCoordinateLine", //$NON-NLS-1$
        false));

    configurationData.setOutlineVisible(ElementUtilities.getBooleanAttributeValue(
        element,
        "outlineVisible", //$NON-NLS-1$
        false));

    final Element linePropertiesElement = element.element("lineProperties"); //$NON-NLS-1$
    final LineSketchGraphicsProperties lineProperties;
    if (linePropertiesElement != null) {
      // The cast relies on readGraphicsProperties returning LineSketchGraphicsProperties when
      // asked for SketchObjectType.LINE. The NullStringResolver is passed as its string resolver.
      lineProperties = (LineSketchGraphicsProperties) new GraphicsPropertyPersister().readGraphicsProperties(
          linePropertiesElement,
          SketchObjectType.LINE,
          new NullStringResolver());
    }
    else {
      // Without a lineProperties child, a newly constructed LineSketchGraphicsProperties replaces
      // any previous line settings.
      lineProperties = new LineSketchGraphicsProperties();
    }
    configurationData.setCoordinateLineProperties(lineProperties);

    // Offsets default to 0.0 individually. For example, northDistance="2.5" with no eastDistance
    // gives east 0.0 and north 2.5.
    final double eastDistance = ElementUtilities.getDoubleAttributeValue(element, "eastDistance", 0.0); //$NON-NLS-1$
    configurationData.setEastDistance(eastDistance);

    final double northDistance = ElementUtilities.getDoubleAttributeValue(element, "northDistance", 0.0); //$NON-NLS-1$
    configurationData.setNorthDistance(northDistance);

    configurationData.setScaled(ElementUtilities.getBooleanAttributeValue(element, "scaled", false)); //$NON-NLS-1$

    // A missing referenceScale reads as 0.0, and scaled independently defaults to false.
    final double referenceScale = ElementUtilities.getDoubleAttributeValue(element, "referenceScale", 0.0); //$NON-NLS-1$
    configurationData.setReferenceScale(referenceScale);

    configurationData.setScaleRangeEnabled(ElementUtilities.getBooleanAttributeValue(element, "scaleRangeEnabled", false)); //$NON-NLS-1$
    final Element scaleRangeElement = element.element("scaleRange"); //$NON-NLS-1$
    // Unlike the fields above, a missing scaleRange element sets nothing, so the range already in
    // configurationData stays in place.
    if (scaleRangeElement != null) {
      final IScaleRange scaleRange = ScaleRangePersister.readScaleRange(scaleRangeElement);
      configurationData.setScaleRange(scaleRange);
    }
    final Element rotationPropertiesElement = element.element("rotationProperties"); //$NON-NLS-1$
    if (rotationPropertiesElement != null) {
      // A fresh rotation object is filled and then assigned, so stored rotation settings replace
      // the old ones instead of merging with them. Without the element, the old ones remain.
      final FeatureLabelRotationProperties featureLabelRotationProperties = new FeatureLabelRotationProperties();
      new FeatureLabelRotationPropertiesPersister().read(rotationPropertiesElement, featureLabelRotationProperties);
      configurationData.setFeatureRotationProperties(featureLabelRotationProperties);
    }
  }
}
