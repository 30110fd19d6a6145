/*
 * Writes a graphical legend configuration into a dom4j element and reads it back. Writing
 * dispatches on the legend type through a visitor, and each type emits its own marker child (NONE
 * is marked by an empty lmlUrl). No type field is stored, so reading infers the type from which
 * marker child is present, testing key-values, then interval, then specific, then lmlUrl. Reading
 * fills in only the fields that belong to the detected type and leaves the others in legendOptions
 * as they were. The two private parsers rebuild the gradient and signature settings of an interval
 * legend from the same element.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.GraphicalLegendOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.ILegendTypeVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.LegendType;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.SignatureTypeAggregation;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.DynamicLegendStyle;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.dialog.maplayer.gradient.FontSizeGradient;
import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;
import gis.gisterm.dialog.maplayer.gradient.MarkerSizeGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;
import gis.gistermserver.abstraction.legend.Legend;
import gis.services.mml.LegendSerializer;
import gis.services.mml.MMLService;
import gis.services.persistence.legend.ILegendXmlConstants;

import java.awt.Color;
import java.io.StringReader;
import java.util.List;

import net.gallanix.commons.core.util.StringUtilities;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * Holds no state, so callers such as PresentationOptionsPersister can create a new instance for
 * each call.
 */
public class GraphicalLegendOptionsPersister implements IPersistenceConstants, ILegendXmlConstants {

  /**
   * Adds one child named elementName under parentElement and fills it according to
   * legendOptions.getType(). Both captured variables are final so that the anonymous visitor can
   * use them.
   */
  public void addElement(Element parentElement, String elementName, final GraphicalLegendOptions legendOptions) {
    final Element legendElement = parentElement.addElement(elementName);
    legendOptions.getType().accept(new ILegendTypeVisitor() {
      @Override
      public void visitLml(LegendType type) {
        // Stores both the path and its print name; on read, the path stands in for the print name
        // when lmlPrintname is missing.
        ElementUtilities.addTextElement(legendElement, ELEMENT_LML_URL, legendOptions.getLmlFilePath().getFilePath());
        ElementUtilities.addTextElement(
            legendElement,
            ELEMENT_LML_PRINTNAME,
            legendOptions.getLmlFilePath().getPrintName());
      }

      @Override
      public void visitNone(LegendType type) {
        // An empty lmlUrl is the only marker for NONE, because read maps empty or null text under
        // lmlUrl back to LegendType.NONE.
        ElementUtilities.addTextElement(legendElement, ELEMENT_LML_URL, "");
      }

      @Override
      public void visitDynamicKeyValues(LegendType type) {
        ElementUtilities.addTextElement(
            legendElement,
            ELEMENT_DYNAMIC_KEYVALUES_ATTRIBUTE_NAME,
            legendOptions.getDynamicKeyValuesAttributeName());
        // The style is stored as the constant's name(), which read turns back into a style with
        // DynamicLegendStyle.valueOf.
        ElementUtilities.addTextElement(
            legendElement,
            ELEMENT_DYNAMIC_LEGEND_STYLE,
            legendOptions.getDynamicLegendStyle().name());
      }

      @Override
      public void visitSpecific(LegendType type) {
        // The serialized legend is nested inside a specificLegend wrapper, and read requires that
        // wrapper to hold exactly one child.
        Element specificLegendElement = legendElement.addElement(ELEMENT_SPECIFIC_LEGEND);
        Element element = new LegendSerializer().createSerializedLegendElement(legendOptions.getSpecificLegend());
        specificLegendElement.add(element);
      }

      @Override
      public void visitDynamicInterval(LegendType type) {
        ElementUtilities.addTextElement(
            legendElement,
            ELEMENT_DYNAMIC_INTERVAL_ATTRIBUTE_NAME,
            legendOptions.getDynamicIntervalAttributeName());
        ElementUtilities.addTextElement(
            legendElement,
            ELEMENT_INTERVAL_CLASS_NUMBER,
            String.valueOf(legendOptions.getIntervalClassCount()));
        // Each gradient is written only when it is enabled. On read, the mere presence of its
        // element sets the gradient and enables it, so the enabled flags round-trip without being
        // stored.
        if (legendOptions.getGradientAggregation().isColorGradientEnabled()) {
          LegendSerializer.addColorGradient(legendElement, legendOptions.getGradientAggregation().getColorGradient());
        }
        if (legendOptions.getGradientAggregation().isFontSizeGradientEnabled()) {
          LegendSerializer.addFontSizeGradient(legendElement, legendOptions
              .getGradientAggregation()
              .getFontSizeGradient());
        }
        if (legendOptions.getGradientAggregation().isLineWidthGradientEnabled()) {
          LegendSerializer.addLineWidthGradient(legendElement, legendOptions
              .getGradientAggregation()
              .getLineWidthGradient());
        }
        if (legendOptions.getGradientAggregation().isMarkerSizeGradientEnabled()) {
          LegendSerializer.addMarkerSizeGradient(legendElement, legendOptions
              .getGradientAggregation()
              .getMarkerSizeGradient());
        }

        // The three signature styles are written unconditionally, which matches
        // parseSignatureTypeAggregation, since it requires all three elements.
        LegendSerializer.addFillStyle(legendElement, legendOptions.getSignatureTypeAggregation().getFillStyle());
        LegendSerializer.addLineStyle(legendElement, legendOptions.getSignatureTypeAggregation().getLineStyle());
        LegendSerializer.addPointStyle(legendElement, legendOptions.getSignatureTypeAggregation().getPointStyle());
      }
    });
  }

  /**
   * Detects the legend type from marker children and copies the matching values into
   * legendOptions. When several markers are present, the first match in the chain wins; for
   * example, an element holding both dynamicIntervalAttributeName and lmlUrl is read as
   * DYNAMIC_INTERVAL.
   */
  public void read(Element legendElement, GraphicalLegendOptions legendOptions) throws XmlParseException {
    if (legendElement.element(ELEMENT_DYNAMIC_KEYVALUES_ATTRIBUTE_NAME) != null) {
      String dynamicKeyValuesAttributeName = ElementUtilities.getRequiredTextElementValue(
          legendElement,
          ELEMENT_DYNAMIC_KEYVALUES_ATTRIBUTE_NAME);
      legendOptions.setType(LegendType.DYNAMIC_KEYVALUES);
      legendOptions.setDynamicKeyValuesAttributeName(dynamicKeyValuesAttributeName);
      // The style element is optional; without it, the style already held by legendOptions stays
      // in place.
      if (legendElement.element(ELEMENT_DYNAMIC_LEGEND_STYLE) != null) {
        String styleName = ElementUtilities.getRequiredTextElementValue(legendElement, ELEMENT_DYNAMIC_LEGEND_STYLE);
        legendOptions.setDynamicLegendStyle(DynamicLegendStyle.valueOf(styleName));
      }
    }
    else if (legendElement.element(ELEMENT_DYNAMIC_INTERVAL_ATTRIBUTE_NAME) != null) {
      String dynamicIntervalAttributeName = ElementUtilities.getRequiredTextElementValue(
          legendElement,
          ELEMENT_DYNAMIC_INTERVAL_ATTRIBUTE_NAME);
      // intervalClassNumber must accompany this marker. A non-numeric value makes Integer.valueOf
      // throw NumberFormatException rather than XmlParseException.
      String intervalClassCount = ElementUtilities.getRequiredTextElementValue(legendElement, ELEMENT_INTERVAL_CLASS_NUMBER);
      legendOptions.setType(LegendType.DYNAMIC_INTERVAL);
      legendOptions.setDynamicIntervalAttributeName(dynamicIntervalAttributeName);
      legendOptions.setIntervalClassCount(Integer.valueOf(intervalClassCount));
      // The gradients and signature styles in legendOptions are replaced with freshly built
      // objects, so any earlier settings are dropped.
      legendOptions.setGradientAggregation(parseGradientAggregation(legendElement));
      legendOptions.setSignatureTypeAggregation(parseSignatureTypeAggregation(legendElement));
    }
    else if (legendElement.element(ELEMENT_SPECIFIC_LEGEND) != null) {
      Element specificLegendElement = ElementUtilities.getRequiredElement(legendElement, ELEMENT_SPECIFIC_LEGEND);
      @SuppressWarnings("unchecked")
      List<Element> childElements = specificLegendElement.elements();
      if (childElements.size() != 1) {
        throw new XmlParseException("Expected exactly one child element for specific legend, was " + childElements.size());
      }
      Element lmlElement = childElements.get(0);
      // The single child is turned back into XML text and re-parsed by MMLService from a
      // StringReader into a Legend.
      String legendXml = ElementUtilities.asString(lmlElement);
      Legend legend = MMLService.loadLegend(new StringReader(legendXml));
      legendOptions.setType(LegendType.SPECIFIC);
      legendOptions.setSpecificLegend(legend);
    }
    else if (legendElement.element(ELEMENT_LML_URL) != null) {
      Element lmlUrlElement = legendElement.element(ELEMENT_LML_URL);
      String lmlFilePath = lmlUrlElement.getText();
      // An empty or missing text under lmlUrl means NONE, as written by visitNone.
      if (StringUtilities.isNullOrEmpty(lmlFilePath)) {
        legendOptions.setType(LegendType.NONE);
      }
      else {
        // The print name defaults to the path itself; for example, lmlUrl 'a.lml' without
        // lmlPrintname gives PrintNamedFilePath('a.lml', 'a.lml').
        String lmlPrintname = lmlFilePath;
        if (legendElement.element(ELEMENT_LML_PRINTNAME) != null) {
          lmlPrintname = legendElement.element(ELEMENT_LML_PRINTNAME).getText();
        }
        legendOptions.setType(LegendType.LML);
        legendOptions.setLmlFilePath(new PrintNamedFilePath(lmlFilePath, lmlPrintname));
      }
    }
    else {
      // Reached only when none of the four marker elements is present.
      throw new XmlParseException("Missing required element '"
          + ELEMENT_LML_URL
          + "' or '"
          + ELEMENT_DYNAMIC_KEYVALUES_ATTRIBUTE_NAME
          + "'");
    }
  }

  /**
   * Reads the key attribute of the fillStyle, lineStyle and pointSignatureType children and maps
   * each integer key through its type's getByKey. All three elements and their key attributes are
   * required.
   */
  private SignatureTypeAggregation parseSignatureTypeAggregation(Element legendElement) throws XmlParseException {
    Attribute fillStyleKey = ElementUtilities.getRequiredAttribute(
        ElementUtilities.getRequiredElement(legendElement, "fillStyle"),
        "key");
    Attribute lineStyleKey = ElementUtilities.getRequiredAttribute(
        ElementUtilities.getRequiredElement(legendElement, "lineStyle"),
        "key");

    Attribute pointStyleKey = ElementUtilities.getRequiredAttribute(
        ElementUtilities.getRequiredElement(legendElement, "pointSignatureType"),
        "key");
    // The constructor takes point, line and fill in that order, unlike the order in which the keys
    // are read above.
    return new SignatureTypeAggregation(PointSignatureType.getByKey(Integer
        .valueOf(pointStyleKey.getText())), LineStyle.getByKey(Integer.valueOf(lineStyleKey.getText())), FillStyle
        .getByKey(Integer.valueOf(fillStyleKey.getText())));
  }

  /**
   * Starts from a new GradientAggregation. For each of colorGradient, fontSizeGradient,
   * markerSizeGradient and lineWidthGradient found directly under legendElement, it builds that
   * gradient and enables it. Gradients whose element is absent keep the new object's defaults.
   */
  private GradientAggregation parseGradientAggregation(Element legendElement) throws XmlParseException {
    GradientAggregation gradientAggregation = new GradientAggregation();
    if (legendElement.element("colorGradient") != null) {
      Element colorGradientElement = ElementUtilities.getRequiredElement(legendElement, "colorGradient");
      Element startColorElement = ElementUtilities.getRequiredElement(colorGradientElement, "startColor");
      // Colors are read from integer red, green and blue attributes; java.awt.Color rejects
      // components outside 0 to 255 with IllegalArgumentException.
      Color startColor = new Color(ElementUtilities.getRequiredIntAttributeValue(
          startColorElement,
          "red"), ElementUtilities.getRequiredIntAttributeValue(
          startColorElement,
          "green"), ElementUtilities.getRequiredIntAttributeValue(
          startColorElement,
          "blue"));
      Element endColorElement = ElementUtilities.getRequiredElement(colorGradientElement, "endColor");
      Color endColor = new Color(ElementUtilities.getRequiredIntAttributeValue(
          endColorElement,
          "red"), ElementUtilities.getRequiredIntAttributeValue(
          endColorElement,
          "green"), ElementUtilities.getRequiredIntAttributeValue(
          endColorElement,
          "blue"));
      // middleColor is optional; when it is absent, the gradient is built with a null middle color
      // between start and end.
      Color midColor = null;
      if (colorGradientElement.element("middleColor") != null) {
        Element middleColorElement = ElementUtilities.getRequiredElement(colorGradientElement, "middleColor");
        midColor = new Color(ElementUtilities.getRequiredIntAttributeValue(
            middleColorElement,
            "red"), ElementUtilities.getRequiredIntAttributeValue(
            middleColorElement,
            "green"), ElementUtilities.getRequiredIntAttributeValue(
            middleColorElement,
            "blue"));
      }
      StartMiddleEndColorGradient colorGradient = new StartMiddleEndColorGradient(startColor, midColor, endColor);
      gradientAggregation.setColorGradient(colorGradient);
      gradientAggregation.setColorGradientEnabled(true);
    }
    if (legendElement.element("fontSizeGradient") != null) {
      Element fontGradient = ElementUtilities.getRequiredElement(legendElement, "fontSizeGradient");
      // Size gradients take integer startValue and endValue attributes; for example, startValue 8
      // and endValue 16 give a font size gradient from 8 to 16.
      gradientAggregation.setFontSizeGradient(new FontSizeGradient(ElementUtilities.getRequiredIntAttributeValue(
          fontGradient,
          "startValue"), ElementUtilities.getRequiredIntAttributeValue(
          fontGradient,
          "endValue")));
      gradientAggregation.setFontSizeGradientEnabled(true);
    }
    if (legendElement.element("markerSizeGradient") != null) {
      Element markerGradient = ElementUtilities.getRequiredElement(legendElement, "markerSizeGradient");
      gradientAggregation.setMarkerSizeGradient(new MarkerSizeGradient(ElementUtilities.getRequiredIntAttributeValue(
          markerGradient,
          "startValue"), ElementUtilities.getRequiredIntAttributeValue(
          markerGradient,
          "endValue")));
      gradientAggregation.setMarkerSizeGradientEnabled(true);
    }
    if (legendElement.element("lineWidthGradient") != null) {
      Element lineGradient = ElementUtilities.getRequiredElement(legendElement, "lineWidthGradient");
      gradientAggregation.setLineWidthGradient(new LineWidthGradient(ElementUtilities.getRequiredIntAttributeValue(
          lineGradient,
          "startValue"), ElementUtilities.getRequiredIntAttributeValue(
          lineGradient,
          "endValue")));
      gradientAggregation.setLineWidthGradientEnabled(true);
    }
    return gradientAggregation;
  }
}
