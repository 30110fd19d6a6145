/*
 * Carries the visual styling of an old set of legend classes over to a newly built set of the same
 * classification type. It acts as a visitor: the caller dispatches the old type to it and then
 * reads getPreservedClasses. Unique-value classes take a copy of the graphics context of the old
 * class with an equal value. Interval classes map the first and last new class to the lowest and
 * highest old class, and interpolate colours, sizes and font size for the classes between. With no
 * classification, the new classes stay as built.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.dialog.maplayer.ILegendClassList;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.IClassificationTypeVisitor;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.math.util.MathUtils;

public final class LegendClassVisualizationPreserver implements IClassificationTypeVisitor {

  private final GeometryType geometryType;
  private final ILegendClassList oldLegendClasses;
  /**
   * This is a new array, but it holds the same class objects that were passed in, so setting a
   * context here also changes the caller's new classes.
   */
  private final ILegendClass[] preservedClasses;

  public LegendClassVisualizationPreserver(
      final ILegendClass[] newLegendClasses,
      final ILegendClassList oldLegendClasses,
      final GeometryType geometryType) {
    this.geometryType = geometryType;
    preservedClasses = new ILegendClass[newLegendClasses.length];
    System.arraycopy(newLegendClasses, 0, preservedClasses, 0, newLegendClasses.length);
    this.oldLegendClasses = oldLegendClasses;
  }

  /**
   * With no classification there is nothing to match, so the defaults stay.
   */
  @Override
  public void visitNone() {
  }

  private LegendClassInterval[] getOldLegendClassIntervalArray() {
    LegendClassInterval[] array = new LegendClassInterval[oldLegendClasses.getClassificationCount()];
    for (int i = 0; i < oldLegendClasses.getClassificationCount(); i++) {
      array[i] = (LegendClassInterval) oldLegendClasses.getClassification(i);
    }
    return array;
  }

  private LegendClassInterval[] getSortedOldLegendClassIntervals() {
    LegendClassInterval[] oldLegendClassArray = getOldLegendClassIntervalArray();
    // Sorts by ascending left bound of each interval. Only the sign of the difference is returned,
    // so very small differences still order correctly.
    Arrays.sort(oldLegendClassArray, new Comparator() {

      @Override
      public int compare(final Object o1, final Object o2) {
        LegendClassInterval firstInterval = (LegendClassInterval) o1;
        LegendClassInterval secondInterval = (LegendClassInterval) o2;
        return (int) MathUtils.sign(firstInterval.getDoubleInterval().getLeft()
            - secondInterval.getDoubleInterval().getLeft());
      }
    });
    return oldLegendClassArray;
  }

  @Override
  public void visitIntervals() {
    // A single old class gives no range to spread across several new classes, so the defaults are
    // kept.
    if ((oldLegendClasses.getClassificationCount() == 1) && (preservedClasses.length > 1)) {
      return;
    }
    LegendClassInterval[] sortedOldClasses = getSortedOldLegendClassIntervals();
    // The end classes copy their contexts outright. When there is only one new class, both calls
    // target index 0 and the highest old class wins.
    preserveClass(0, sortedOldClasses[0]);
    preserveClass(preservedClasses.length - 1, sortedOldClasses[sortedOldClasses.length - 1]);
    // inner classes interpolate between the two nearest old classes
    double classRatio = (sortedOldClasses.length - 1.0) / (preservedClasses.length - 1.0);
    for (int classIndex = 1; classIndex < (preservedClasses.length - 1); classIndex++) {
      double newPositionInOldIndices = classIndex * classRatio;
      int beforeIndex = (int) newPositionInOldIndices;
      ILegendClass oldClassBefore = sortedOldClasses[beforeIndex];
      ILegendClass oldClassAfter = sortedOldClasses[beforeIndex + 1];
      double fraction = newPositionInOldIndices - beforeIndex;
      LegendClass preservedClass = (LegendClassInterval) preservedClasses[classIndex];
      GraphicsContext beforeGraphicsContext = oldClassBefore.getGraphicsContext(geometryType);
      // The context starts as a copy of the lower neighbour, so any property not interpolated
      // below, such as style, comes from that class.
      GraphicsContext preservedContext = new GraphicsContext(beforeGraphicsContext);
      preservedClass.setGraphicsContext(preservedContext);
      GraphicsContext afterGraphicsContext = oldClassAfter.getGraphicsContext(geometryType);
      preservedContext.setForegroundColor(createIntermediateColor(
          beforeGraphicsContext.getForegroundColor(),
          afterGraphicsContext.getForegroundColor(),
          fraction));
      preservedContext.setBackgroundColor(createIntermediateColor(
          beforeGraphicsContext.getBackgroundColor(),
          afterGraphicsContext.getBackgroundColor(),
          fraction));
      preservedContext.setBorderColor(createIntermediateColor(
          beforeGraphicsContext.getBorderColor(),
          afterGraphicsContext.getBorderColor(),
          fraction));
      preservedContext.setMarkerSize(createFractionalInt(
          beforeGraphicsContext.getMarkerSize(),
          afterGraphicsContext.getMarkerSize(),
          fraction));
      preservedContext.setLineWidth(createFractionalInt(
          beforeGraphicsContext.getLineWidth(),
          afterGraphicsContext.getLineWidth(),
          fraction));
      preservedContext.setFont(createIntermediateFont(
          beforeGraphicsContext.getFont(),
          afterGraphicsContext.getFont(),
          fraction));
      // Runs after all the context changes, so the symbols reflect the interpolated values.
      preservedClass.updateSymbols();
    }
  }

  private Font createIntermediateFont(final Font font, final Font font2, final double fraction) {
    float fontSize = createFractionalInt(font.getSize(), font2.getSize(), fraction);
    // deriveFont keeps the first font's family and style and only changes the size.
    return font.deriveFont(fontSize);
  }

  /**
   * Each channel, alpha included, is interpolated independently. For example, red 0 to 200 at
   * fraction 0.5 gives 100.
   */
  private Color createIntermediateColor(final Color color, final Color color2, final double fraction) {
    int red = createFractionalInt(color.getRed(), color2.getRed(), fraction);
    int green = createFractionalInt(color.getGreen(), color2.getGreen(), fraction);
    int blue = createFractionalInt(color.getBlue(), color2.getBlue(), fraction);
    int alpha = createFractionalInt(color.getAlpha(), color2.getAlpha(), fraction);
    return new Color(red, green, blue, alpha);
  }

  private int createFractionalInt(final int startInt, final int endInt, final double fraction) {
    // The cast truncates toward zero. For example, 10 to 20 at fraction 0.25 gives 12.5, which
    // becomes 12, so fractional steps round down for rising values.
    return (int) (startInt + ((endInt - startInt) * fraction));
  }

  private void preserveClass(final int index, final LegendClassInterval visualizationClass) {
    LegendClassInterval preservedClass = (LegendClassInterval) preservedClasses[index];
    // A copied context keeps later edits on the new class from changing the old one.
    preservedClass.setGraphicsContext(createNewGraphicsContext(visualizationClass));
  }

  @Override
  public void visitUniqueValues() {
    for (int index = 0; index < preservedClasses.length; index++) {
      LegendClassUniqueValue newLegendClass = (LegendClassUniqueValue) preservedClasses[index];
      String uniqueValue = newLegendClass.getValue();
      // Classes are matched by equal value. A new value with no old counterpart keeps its default
      // context.
      LegendClassUniqueValue oldLegendClass = findOldLegendClassWithUniqueValue(uniqueValue);

      if (oldLegendClass != null) {
        ((LegendClass) preservedClasses[index]).setGraphicsContext(createNewGraphicsContext(oldLegendClass));
      }
    }
  }

  private GraphicsContext createNewGraphicsContext(final LegendClass oldLegendClass) {
    return new GraphicsContext(oldLegendClass.getGraphicsContext(geometryType));
  }

  private LegendClassUniqueValue findOldLegendClassWithUniqueValue(final String uniqueValue) {
    for (int index = 0; index < oldLegendClasses.getClassificationCount(); index++) {
      LegendClassUniqueValue oldLegendClass = (LegendClassUniqueValue) oldLegendClasses.getClassification(index);
      // If several old classes share a value, the first in list order is used.
      if (uniqueValue.equals(oldLegendClass.getValue())) {
        return oldLegendClass;
      }
    }
    return null;
  }

  public ILegendClass[] getPreservedClasses() {
    return preservedClasses;
  }
}
