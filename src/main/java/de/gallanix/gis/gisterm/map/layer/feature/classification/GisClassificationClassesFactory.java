/*
 * Builds legend classes for a feature layer in three ways: one single symbol, numeric intervals
 * over an attribute's min to max range, or one coloured class per distinct attribute value.
 * createClassification picks among these by classification type. Interval classes are cut from the
 * boundaries the interval options return and given graduated graphics contexts through
 * GisClassificationUtilities. They are then stored back into the layer's classified legend
 * together with the attribute name. Unique-value colours are drawn one by one from the global
 * ColorServer sequence.
 */
package de.gallanix.gis.gisterm.map.layer.feature.classification;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.classification.builder.options.ClassificationIntervalOptions;
import de.gallanix.cadenza.classification.builder.options.IClassificationIntervalOptions;
import de.gallanix.cadenza.classification.builder.options.IntervalPartitionType;
import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.legend.ILegendClassCreationSource;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gisterm.gcore.ColorServer;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;

import java.awt.Color;
import java.text.DecimalFormat;

public class GisClassificationClassesFactory {

  /**
   * Dispatches on type. number is only used for intervals, and attributeName is ignored for NONE.
   * Any other type yields null.
   */
  public static LegendClass[] createClassification(String attributeName, ClassificationType type, int number,
      ILegendClassCreationSource presentationEditable) {

    // No classification
    if (type.equals(ClassificationType.NONE)) {
      return createSingleSymbolLegendClasses(presentationEditable.getLegend(), presentationEditable.getLayerName(),
          presentationEditable.getGeometryType());
    }

    // Intervals
    if (type.equals(ClassificationType.INTERVALS)) {
      // Uses plain equal intervals, not the nice variant, and also writes the result into the
      // source's legend.
      return createEqualIntervalLegendClasses(attributeName, number, presentationEditable);
    }

    // Unique values
    if (type.equals(ClassificationType.UNIQUE_VALUES)) {
      return createUniqueValueLegendClasses(attributeName, presentationEditable.getUniqueAttributeValuesProvider(),
          DynamicLegendStyle.NORMAL, presentationEditable.getGeometryType());
    }
    return null;
  }

  public static LegendClass[] createUniqueValueLegendClasses(String attributeName,
      IUniqueAttributesValueProvider attributeValuesProvider, DynamicLegendStyle style, GeometryType geometryType) {

    // Makes one class per returned value, each named after its value. Colours are drawn in the
    // same order, so class i gets foregroundColors[i].
    String[] values = attributeValuesProvider.getUniqueAttributeValues(attributeName);
    LegendClass[] legendClasses = new LegendClass[values.length];
    Color[] foregroundColors = createRandomForegroundColors(values.length, style);
    for (int i = 0; i < values.length; i++) {
      legendClasses[i] = new LegendClassUniqueValue(values[i], foregroundColors[i]);

      // FIXME: Add background color here?!
      legendClasses[i].setName(values[i]);

      // Only polygons in SHADED style get a gray fill. updateSymbols is called after changing the
      // graphics context so the symbols reflect it.
      if (geometryType.equals(GeometryType.POLYGON) && style == DynamicLegendStyle.SHADED) {
        legendClasses[i].getGraphicsContext(geometryType).setFillStyle(FillStyle.GRAY);
        legendClasses[i].updateSymbols();
      }
    }
    return legendClasses;
  }

  public static Color[] createRandomForegroundColors(int length, DynamicLegendStyle style) {
    Color[] colors = new Color[length];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = createRandomForegroundColors(style);
    }
    return colors;
  }

  /**
   * NORMAL and SHADED give the same colour here; SHADED differs only through the polygon fill the
   * caller sets. SEMI_TRANSPARENT keeps the drawn colour's RGB with alpha 128 of 255, about half
   * opacity. Each call advances the global colour sequence.
   */
  private static Color createRandomForegroundColors(DynamicLegendStyle style) {
    switch (style) {
      case NORMAL:
        return ColorServer.nextGlobalColor();

      case SEMI_TRANSPARENT:
        Color color = ColorServer.nextGlobalColor();
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), 128);

      case SHADED:
        return ColorServer.nextGlobalColor();

      default:
        throw new UnsupportedOperationException("Unknown style: " + style);
    }
  }

  public static LegendClass[] createSingleSymbolLegendClasses(Legend previousLegend, String layerName,
      GeometryType geometryType) {
    // Reuses the style of the previous legend's first classification class for this geometry type.
    // If there are no earlier classes, a default single symbol is created.
    ILegendClass firstLegendClass = getFirstLegendClass(previousLegend);
    GraphicsContext graphicsContext = firstLegendClass == null ? null : firstLegendClass
        .getGraphicsContext(geometryType);
    return createSingleSymbolLegendClasses(graphicsContext, layerName);
  }

  public static LegendClass[] createNiceEqualIntervalLegendClasses(String attributeName, int number,
      ILegendClassCreationSource editable) {
    MinMaxRange range = editable.getMinMaxRange(attributeName);
    // Same as createEqualIntervalLegendClasses, except that the options ask for NICE_EQUIDISTANT
    // partitioning.
    return createClassesForRange(editable.getLegend(), attributeName, new ClassificationIntervalOptions(number,
        range.getMin(), range.getMax(), IntervalPartitionType.NICE_EQUIDISTANT), editable.getGeometryType());
  }

  public static LegendClass[] createEqualIntervalLegendClasses(String attributeName, int number,
      ILegendClassCreationSource editable) {
    MinMaxRange range = editable.getMinMaxRange(attributeName);
    return createClassesForRange(editable.getLegend(), attributeName, new ClassificationIntervalOptions(number,
        range.getMin(), range.getMax()), editable.getGeometryType());
  }

  public static LegendClass[] createClassesForRange(Legend legend, String attributeName,
      IClassificationIntervalOptions intervalOptions, GeometryType geometryType) {
    // As a side effect, the legend's classified legend is switched to these interval classes and
    // to attributeName, replacing what it held.
    LegendClass[] legendClasses = createClassificationForRange(intervalOptions, geometryType);
    legend.getClassifiedLegend().setClassificationLegendClasses(ClassificationType.INTERVALS, legendClasses);
    legend.getClassifiedLegend().setClassificationAttributeName(attributeName);
    return legendClasses;
  }

  public static ILegendClass getFirstLegendClass(ILayerLegend legend) {
    ILegendClass[] classes = legend.getClassifiedLegend().getClassificationLegendClasses();
    // A null class array and an empty one both mean there is no first class.
    if (classes == null || classes.length == 0) {
      return null;
    }
    return classes[0];
  }

  public static LegendClassInterval[] createIntervalClassifications(IClassificationIntervalOptions options) {
    double[] intervalBoundaries = options.getIntervalPartitioning();

    // n boundaries give n-1 classes, so at least two boundaries are expected. For boundaries 0,
    // 10, 20 and 30 this yields [0,10), [10,20) and [20,30).
    LegendClassInterval[] classification = new LegendClassInterval[intervalBoundaries.length - 1];
    for (int i = 0; i < classification.length; i++) {
      classification[i] = createLegendClassInterval(new DoubleInterval(intervalBoundaries[i], intervalBoundaries[i + 1],
          IntervalType.LEFT_CLOSED_RIGHT_OPENED), options.getDecimalFormat());
    }
    // The last interval is closed on the right so that the range maximum, 30 in the example, falls
    // into a class. Its name is formatted again after the type change.
    classification[classification.length - 1].getDoubleInterval().setIntervalType(
        IntervalType.LEFT_CLOSED_RIGHT_CLOSED);
    classification[classification.length - 1].updateNameToFormat(options.getDecimalFormat());
    return classification;
  }

  public static LegendClassInterval[] createClassificationForRange(IClassificationIntervalOptions options,
      GeometryType geometryType) {
    LegendClassInterval[] classification = createIntervalClassifications(options);
    // Graphics contexts are assigned only after all intervals exist, because the spread depends on
    // the class count.
    GisClassificationUtilities.applyLinearSpreadGraphicsContexts(classification, geometryType);
    
    return classification;
  }

  public static LegendClass[] createSingleSymbolLegendClasses(GraphicsContext graphicsContext, String layerName) {
    // Always produces exactly one class, named after the layer. A null graphics context gives the
    // default symbol.
    LegendClass[] classification = new LegendClassSingleSymbol[1];
    classification[0] = graphicsContext == null
        ? new LegendClassSingleSymbol()
        : new LegendClassSingleSymbol(graphicsContext);
    classification[0].setName(layerName);
    return classification;
  }

  private static LegendClassInterval createLegendClassInterval(DoubleInterval interval, DecimalFormat decimalFormat) {
    // Each class name is formatted with the options' decimal format as soon as the class is
    // created.
    LegendClassInterval classInterval = new LegendClassInterval(interval);
    classInterval.updateNameToFormat(decimalFormat);
    return classInterval;
  }
}
