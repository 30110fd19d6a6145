/*
 * Turns layer legends into dom4j XML elements. createSerializedLegendElement sends Legend
 * instances through the static serialize path, which writes name, description, class sorting,
 * decimal format, design and symbol parameters. Any other ILayerLegend goes through a generic path
 * tagged "Generic" that adds legend texts and a label style. Both paths start from
 * serializeCommonProperties (type, classification attribute, paint sorting, rendering properties
 * with explosion boxes). Both then append one legendClass element per classification class and an
 * optional undefClass. The public static helpers write gradients and style keys onto any parent
 * element.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion.ExplosionBox;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.sorting.ISortingProperties;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.dialog.maplayer.gradient.FontSizeGradient;
import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;
import gis.gisterm.dialog.maplayer.gradient.MarkerSizeGradient;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;
import gis.gisterm.map.featurelayer.legend.IFeatureLayerRenderingProperties;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ColorGradientLegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;
import gis.services.mml.legend.PaintSortingWriter;
import gis.services.mml.symbols.SymbolSerializer;
import gis.services.mml.uti.DoubleIntervalSerializer;
import gis.services.persistence.legend.LegendDesignWriter;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LegendSerializer extends AbstractLegendPersister {

  /**
   * Static instances shared by every call; both are used only from the static helpers below.
   */
  private static final PaintSortingWriter SORTING_PERSISTER = new PaintSortingWriter();
  private static final SymbolSerializer symbolPersister = new SymbolSerializer();

  /**
   * Legend instances take the richer path with the flag set to false; every other implementation
   * is written generically.
   */
  public Element createSerializedLegendElement(final ILayerLegend layerLegend) {
    if (layerLegend instanceof Legend) {
      return serialize((Legend) layerLegend, false);
    }
    return serializeGenericLegend(layerLegend);
  }

  /**
   * Unlike serialize, this writes no name, description, classSorting, decimalFormat or
   * symbolParameter, but it does add the label style.
   */
  private Element serializeGenericLegend(final ILayerLegend legend) {
    final Element legendElement = serializeCommonProperties(legend, "Generic");
    legendElement.add(new LegendDesignWriter().save(legend.getLegendTexts()));
    final ILegendClass[] legendClasses = legend.getClassifiedLegend().getClassificationLegendClasses();
    addLegendClassesElements(legendElement, legendClasses);
    addUndefinedLegendClass(legendElement, legend.getClassifiedLegend().getUndefinedLegendClass());
    final LegendLabelStyle labels = legend.getClassifiedLegend().getLabelStyle();
    // The label style is added after the class and undefClass elements, so it comes last among the
    // legend's children.
    new LegendDesignWriter().add(legendElement, labels, "labelStyle");
    return legendElement;
  }

  /**
   * The type attribute comes from convertLegendType, which throws IllegalArgumentException for any
   * classification type other than NONE, UNIQUE_VALUES or INTERVALS, so no element is returned for
   * such legends.
   */
  @Deprecated
  public static Element serialize(final Legend legend, final boolean onlyChaned) {
    final ClassificationType type = legend.getClassifiedLegend().getClassificationType();
    final String legendTypeValue = convertLegendType(type);
    final Element legendElement = serializeCommonProperties(legend, legendTypeValue);
    addAttributeWithFallback(legendElement, "name", legend.getName());
    addAttributeWithFallback(legendElement, "description", legend.getDescription());
    // getClassOrdering is mapped by convertClassSorting: 0, -1 and 1 give named values, and any
    // other number writes an empty attribute.
    legendElement.addAttribute("classSorting", convertClassSorting(legend.getClassOrdering()));
    // decimalFormat is written only when the legend has one, and then as its pattern string.
    if (legend.getDecimalFormat() != null) {
      legendElement.addAttribute("decimalFormat", legend.getDecimalFormat().toPattern());
    }
    legendElement.add(new LegendDesignWriter().save(legend));
    final int referenceScale = legend.getReferenceScale();
    final String sizeAttribute = legend.getSizeAttribute();
    // symbolParameter is created only if at least one child will go in it. Example: scale 0 and no
    // size attribute add nothing; scale 25000 and no size attribute add symbolParameter holding
    // only refScale "25000".
    if (referenceScale > 0 || sizeAttribute != null) {
      final Element symbolParameter = DocumentHelper.createElement("symbolParameter");
      legendElement.add(symbolParameter);
      if (referenceScale > 0) {
        final Element refScale = DocumentHelper.createElement("refScale");
        symbolParameter.add(refScale);
        refScale.addText(String.valueOf(referenceScale));
      }
      if (sizeAttribute != null) {
        symbolParameter.addElement("sizeAttr").addText(sizeAttribute);
      }
    }
    // Classes are appended after the design and symbolParameter children, so they follow them in
    // document order.
    final ILegendClass[] legendClasses = legend.getClassifiedLegend().getClassificationLegendClasses();
    addLegendClassesElements(legendElement, legendClasses);
    addUndefinedLegendClass(legendElement, legend.getClassifiedLegend().getUndefinedLegendClass());
    return legendElement;
  }

  /**
   * Adds one legendClass element per array entry, in array order; an empty array adds nothing.
   */
  private static void addLegendClassesElements(final Element parentElement, final ILegendClass[] legendClasses) {
    for (int j = 0; j < legendClasses.length; j++) {
      addLegendClassElement(parentElement, legendClasses[j]);
    }
  }

  /**
   * Writes the common attributes and the color/symbols part first. It then adds a payload chosen
   * by the first instanceof that matches, in the order unique value, interval, color gradient. A
   * class of none of these types gets only the common part.
   */
  private static void addLegendClassElement(final Element parentElement, final ILegendClass legendClass) {
    final Element legendClassElement = parentElement.addElement("legendClass");
    addAttributeWithFallback(legendClassElement, "name", legendClass.getName());
    ElementUtilities.addAttribute(legendClassElement, "isVisible", legendClass.isVisibleInLegend());
    ElementUtilities.addAttribute(legendClassElement, "showsFeatures", legendClass.isShowFeatures());
    addColorAndSymbol(legendClassElement, legendClass);

    if (legendClass instanceof LegendClassUniqueValue) {
      final Element classParameter = legendClassElement.addElement("classParameter");
      final Element uniqueValue = DocumentHelper.createElement("uniqueValue");
      classParameter.add(uniqueValue);
      uniqueValue.addText(((LegendClassUniqueValue) legendClass).getValue());
    }
    else if (legendClass instanceof LegendClassInterval) {
      final Element classParameter = legendClassElement.addElement("classParameter");
      final LegendClassInterval lci = (LegendClassInterval) legendClass;
      // rightSideValue
      final Element rightSideValue = DocumentHelper.createElement("rightSideValue");
      classParameter.add(rightSideValue);
      // The flag is written as "true" or "false", the same text the private addAttribute helper
      // gives the left side. rightSideValue is added before leftSideValue, so the right bound
      // comes first in the element.
      rightSideValue.addAttribute("isIntervalRightClosed", new Boolean(DoubleIntervalSerializer.isIntervalRightClosed(lci.getDoubleInterval())).toString());
      rightSideValue.addText(DoubleIntervalSerializer.getRightSideValue(lci.getDoubleInterval()));
      // leftSideValue
      final Element leftSideValue = DocumentHelper.createElement("leftSideValue");
      classParameter.add(leftSideValue);
      addAttribute(leftSideValue, "isIntervalLeftClosed", DoubleIntervalSerializer.isIntervalLeftClosed(lci.getDoubleInterval()));
      leftSideValue.addText(DoubleIntervalSerializer.getLeftSideValue(lci.getDoubleInterval()));
    }
    else if (legendClass instanceof ColorGradientLegendClass) {
      final ColorGradientLegendClass colorGradientLegendClass = (ColorGradientLegendClass) legendClass;
      // The type attribute marks gradient classes. addColorGradient throws
      // UnsupportedOperationException for any gradient that is not start-middle-end, which aborts
      // the whole legend serialization.
      legendClassElement.addAttribute("type", "colorGradient");
      addDoubleInterval(legendClassElement, colorGradientLegendClass.getDoubleInterval());
      addColorGradient(legendClassElement, colorGradientLegendClass.getColorGradient());
    }
  }

  /**
   * Only LegendClass instances get a color and a symbols element holding fill, line and marker
   * symbols in that order. For other ILegendClass types this writes nothing.
   */
  private static void addColorAndSymbol(final Element legendClassElement, final ILegendClass legendClass) {
    if (legendClass instanceof LegendClass) {
      final LegendClass extendedLegendClass = (LegendClass) legendClass;
      addColor(extendedLegendClass.getSymbolColor(), legendClassElement);
      final Element symbolsElement = legendClassElement.addElement("symbols");
      symbolPersister.serializeFillSymbol(symbolsElement, extendedLegendClass.getFillSymbol());
      symbolPersister.serializeLineSymbol(symbolsElement, extendedLegendClass.getLineSymbol());
      symbolPersister.serializeMarkerSymbol(symbolsElement, extendedLegendClass.getMarkerSymbol());
    }
  }

  /**
   * String.valueOf gives "true" or "false".
   */
  private static void addAttribute(final Element element, final String attributeName, final boolean value) {
    element.addAttribute(attributeName, String.valueOf(value));
  }

  /**
   * Rejects every gradient type except StartMiddleEndColorGradient, before adding any element. The
   * middle color comes from getOptionalMiddleColor, so how an absent one appears depends on
   * ColorAttribute.add.
   */
  public static void addColorGradient(final Element parentElement, final IColorGradient gradient) {
    if (!(gradient instanceof StartMiddleEndColorGradient)) {
      throw new UnsupportedOperationException("Only StartMiddleEndColorGradient supported for persistence");
    }

    final StartMiddleEndColorGradient colorGradient = (StartMiddleEndColorGradient) gradient;

    final Element element = parentElement.addElement("colorGradient");
    element.addAttribute("type", "startMiddleEnd");
    ColorAttribute.add(element, "startColor", colorGradient.getStartColor());
    ColorAttribute.add(element, "middleColor", colorGradient.getOptionalMiddleColor());
    ColorAttribute.add(element, "endColor", colorGradient.getEndColor());
  }

  /**
   * The type attribute is the interval type's name. A single-valued interval writes one "value"
   * attribute; otherwise rightValue is written, then leftValue.
   */
  private static void addDoubleInterval(final Element parentElement, final DoubleInterval interval) {
    final Element element = parentElement.addElement("doubleInterval");
    element.addAttribute("type", interval.getIntervalType().getName());

    if (interval.getIntervalType().isSingleInterval()) {
      ElementUtilities.addAttribute(element, "value", interval.getSingleValue());
    }
    else {
      ElementUtilities.addAttribute(element, "rightValue", interval.getRight());
      ElementUtilities.addAttribute(element, "leftValue", interval.getLeft());
    }

  }

  /**
   * Builds the root "legend" element used by both paths. The paint sorting element is added before
   * renderingProperties, so it precedes it in document order.
   */
  private static Element serializeCommonProperties(final ILayerLegend legend, final String legendTypeValue) {
    final Element legendElement = DocumentHelper.createElement("legend");
    legendElement.addAttribute("type", legendTypeValue);

    final String attribName = legend.getClassifiedLegend().getClassificationAttributeName();

    addAttributeIfValueNotNull(legendElement, "attribute", attribName);
    final String attribPrintName = legend.getClassifiedLegend().getClassificationAttributePrintName();
    addAttributeIfValueNotNull(legendElement, "attrAlias", attribPrintName);
    final ISortingProperties sortingProperties = legend.getRenderingProperties().getPaintSortingProperties().getProperties();
    SORTING_PERSISTER.addPaintSortingElement(legendElement, sortingProperties);

    final Element renderPropertiesElement = legendElement.addElement("renderingProperties");
    final IFeatureLayerRenderingProperties renderingProperties = legend.getRenderingProperties();
    ElementUtilities.addAttribute(renderPropertiesElement, "showExplosionBoxes", renderingProperties.isExplosionBoxRendered());
    final ExplosionBox[] boxes = renderingProperties.getExplosionBoxSet().getAllBoxes();
    // With an empty box set only the showExplosionBoxes attribute is written, and no
    // explosionBoxes element.
    if (boxes.length > 0) {
      final Element boxesElement = renderPropertiesElement.addElement("explosionBoxes");
      for (int i = 0; i < boxes.length; i++) {
        addBoxElement(boxesElement, boxes[i]);
      }
    }
    return legendElement;
  }

  /**
   * For each axis both the automatic flag and the explicit count are stored, so an explicit count
   * is kept even while the automatic one is on.
   */
  private static void addBoxElement(final Element boxesElement, final ExplosionBox explosionBox) {
    final Element boxElement = boxesElement.addElement("explosionBox");
    ElementUtilities.addAttribute(boxElement, "forX", explosionBox.getPoint().getX());
    ElementUtilities.addAttribute(boxElement, "forY", explosionBox.getPoint().getY());
    ElementUtilities.addAttribute(boxElement, "xOffset", explosionBox.getXOffset());
    ElementUtilities.addAttribute(boxElement, "yOffset", explosionBox.getYOffset());
    ElementUtilities.addAttribute(boxElement, "automaticColumnCount", explosionBox.isAutomaticColumnCount());
    ElementUtilities.addAttribute(boxElement, "explicitColumnCount", explosionBox.getExplicitColumnCount());
    ElementUtilities.addAttribute(boxElement, "automaticRowCount", explosionBox.isAutomaticRowCount());
    ElementUtilities.addAttribute(boxElement, "explicitRowCount", explosionBox.getExplicitRowCount());
  }

  /**
   * A null undefined class adds no element. Otherwise the same attributes and color/symbols as a
   * regular class are written, but never a classParameter or gradient.
   */
  private static void addUndefinedLegendClass(final Element parentElement, final ILegendClass legendClass) {
    if (legendClass == null) {
      return;
    }
    final Element element = parentElement.addElement("undefClass");
    addAttributeWithFallback(element, "name", legendClass.getName());
    ElementUtilities.addAttribute(element, "isVisible", legendClass.isVisibleInLegend());
    ElementUtilities.addAttribute(element, "showsFeatures", legendClass.isShowFeatures());
    addColorAndSymbol(element, legendClass);
  }

  /**
   * Compares with equals on the argument, so a null type throws NullPointerException; any unlisted
   * type throws with the type in the message.
   */
  private static String convertLegendType(final ClassificationType type) {
    if (type.equals(ClassificationType.NONE)) {
      return "SingleSymbol";
    }
    if (type.equals(ClassificationType.UNIQUE_VALUES)) {
      return "UniqueValue";
    }
    if (type.equals(ClassificationType.INTERVALS)) {
      return "Intervals";
    }

    throw new IllegalArgumentException("Unknown legend type: " + type);
  }

  /**
   * Example: -1 gives "Descending", 1 gives "Ascending", and 2 falls to the default and gives an
   * empty string.
   */
  private static String convertClassSorting(final int sort) {
    switch (sort) {
      case 0:
        return "Unsorted";
      case -1:
        return "Descending";
      case 1:
        return "Ascending";
      default:
        return "";
    }
  }

  /**
   * Like the line-width and marker-size helpers below, it writes start and end values with
   * String.valueOf as attributes of a named child element.
   */
  public static void addFontSizeGradient(final Element parentElement, final FontSizeGradient fontSizeGradient) {
    final Element element = parentElement.addElement("fontSizeGradient");
    element.addAttribute("startValue", String.valueOf(fontSizeGradient.getStartValue()));
    element.addAttribute("endValue", String.valueOf(fontSizeGradient.getEndValue()));
  }

  public static void addLineWidthGradient(final Element parentElement, final LineWidthGradient lineWidthGradient) {
    final Element element = parentElement.addElement("lineWidthGradient");
    element.addAttribute("startValue", String.valueOf(lineWidthGradient.getStartValue()));
    element.addAttribute("endValue", String.valueOf(lineWidthGradient.getEndValue()));
  }

  public static void addMarkerSizeGradient(final Element parentElement, final MarkerSizeGradient markerSizeGradient) {
    final Element element = parentElement.addElement("markerSizeGradient");
    element.addAttribute("startValue", String.valueOf(markerSizeGradient.getStartValue()));
    element.addAttribute("endValue", String.valueOf(markerSizeGradient.getEndValue()));
  }

  /**
   * The style helpers store only the style's key, not the style's own properties.
   */
  public static void addFillStyle(final Element parentElement, final FillStyle fillStyle) {
    final Element element = parentElement.addElement("fillStyle");
    element.addAttribute("key", String.valueOf(fillStyle.getKey()));
  }

  public static void addLineStyle(final Element parentElement, final LineStyle lineStyle) {
    final Element element = parentElement.addElement("lineStyle");
    element.addAttribute("key", String.valueOf(lineStyle.getKey()));
  }

  public static void addPointStyle(final Element parentElement, final PointSignatureType pointStyle) {
    final Element element = parentElement.addElement("pointSignatureType");
    element.addAttribute("key", String.valueOf(pointStyle.getKey()));
  }

}
