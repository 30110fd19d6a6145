/*
 * Holds a legend's classification as an editable copy: the class array kept by the inherited list,
 * a separate undefined class, the attribute name and alias, the geometry type and a number format.
 * A Legend is read in through createFrom or createFromLegend, reordered or pruned through the move
 * and remove methods, and written back with one of the applyTo methods. clone copies the classes,
 * the undefined class and the format, so editing a copy does not change the original.
 * getMinMaxRange, getIntervalPartitionType and getIntervalStepSize work out interval settings from
 * the existing classes, and when the type is INTERVALS they expect every class to be a
 * LegendClassInterval.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.cadenza.classification.IClassificationAttributeNameProvider;
import de.gallanix.cadenza.classification.builder.options.IntervalPartitionType;
import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.math.util.MathUtils;

/**
 * Holds an array of legend classes and an undefined legend class.
 */

public class ClassificationProperties extends ArrayLegendClassList implements Cloneable,
        IClassificationAttributeNameProvider {

  // default
  private DecimalFormat decimalFormat = new DecimalFormat("#0.0#", new DecimalFormatSymbols(
      Locale.US));

  /**
   * Kept apart from the class array: clone copies it separately and both applyTo methods write it
   * as the legend's undefined class.
   */
  private ILegendClass undefinedClassification;
  private GeometryType geometryType;
  private String attributeName;
  private String attributeAlias;

  /**
   * Instances come only from the two static factories, which fill every field from a Legend.
   */
  private ClassificationProperties() {
  }

  @Override
  public Object clone() {
    ClassificationProperties clone = null;
    try {
      clone = (ClassificationProperties) super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new UnreachableCodeReachedException("CloneNotSupportedException"); // NON-NLS
    }
    // super.clone copies references only, so without the copies below the clone would share its
    // undefined class, its classes and its format with this object.
    if (this.undefinedClassification != null) {
      clone.undefinedClassification = (ILegendClass) this.undefinedClassification.clone();
    }
    // A new array is set on the clone and filled with clones of the non-null entries; null entries
    // stay null in the copy.
    if (getClassificationsForModification() != null) {
      clone.setClassifications(new ILegendClass[getClassificationsForModification().length]);
      for (int i = 0; i < getClassificationsForModification().length; i++) {
        if (getClassificationsForModification()[i] != null) {
          clone.getClassificationsForModification()[i] = (ILegendClass) getClassificationsForModification()[i]
              .clone();
        }
      }
    }
    // DecimalFormat is mutable, so the copy gets its own instance and changing its pattern leaves
    // this object's format as it is.
    if (clone.getDecimalFormat() != null) {
      clone.setDecimalFormat((DecimalFormat) clone.getDecimalFormat().clone());
    }
    return clone;
  }

  public ClassificationProperties getClone() {
    return (ClassificationProperties) clone();
  }

  @Override
  public boolean equals(Object o) {
    // Equal only when the class arrays, undefined class, attribute name, format, alias,
    // classification type and geometry type all match.
    if (o != null && o instanceof ClassificationProperties) {
      ClassificationProperties other = (ClassificationProperties) o;
      return ObjectUtilities.equals(getClassificationsForModification(), other
          .getClassificationsForModification())
          && ObjectUtilities.equals(undefinedClassification, other.undefinedClassification)
          && ObjectUtilities.equals(attributeName, other.attributeName)
          && ObjectUtilities.equals(decimalFormat, other.decimalFormat)
          && ObjectUtilities.equals(attributeAlias, other.attributeAlias)
          && getClassificationType() == other.getClassificationType()
          && geometryType == other.geometryType;
    }
    return false;
  }

  /**
   * The alias is the configuration's display name for the attribute, or null when the type is
   * NONE. The format stays the "#0.0#" US default when the legend has none.
   */
  public static ClassificationProperties createFrom(Legend legend, GeometryType geometryType,
      IFeatureAttributeConfiguration attributeConfiguration) {
    final ClassificationProperties properties = new ClassificationProperties();
    properties.setGeometryType(geometryType);
    final ClassificationType type = legend.getClassifiedLegend().getClassificationType();
    properties.setClassificationType(type);
    properties.setClassifications(legend.getClassifiedLegend().getClassificationLegendClasses());
    if (legend.getClassifiedLegend().getClassificationType() == ClassificationType.NONE) {
      properties.setClassificationAttributeAlias(null);
    }
    else {
      properties.setClassificationAttributeAlias(getAttributeDisplayname(legend
          .getClassifiedLegend().getClassificationAttributeName(), attributeConfiguration));
    }
    properties.setClassificationAttributeName(legend.getClassifiedLegend()
        .getClassificationAttributeName());
    if (legend.getDecimalFormat() != null) {
      properties.setDecimalFormat(legend.getDecimalFormat());
    }
    properties.setUndefinedClass(legend.getClassifiedLegend().getUndefinedLegendClass());
    return properties;
  }

  private void setGeometryType(final GeometryType geometryType) {
    this.geometryType = geometryType;
  }

  /**
   * A null name returns null without using the configuration; any other name needs a non-null
   * configuration.
   */
  public static String getAttributeDisplayname(String attributeName,
      IFeatureAttributeConfiguration attributeConfiguration) {
    return (attributeName == null) ? null : attributeConfiguration.getDisplayName(attributeName);
  }

  public ILegendClass[] getClasses() {
    return getClassificationsForModification();
  }

  public String getClassificationAttributeAlias() {
    return attributeAlias;
  }

  public String getClassificationAttributeName() {
    return attributeName;
  }

  public ILegendClass getUndefinedClass() {
    return undefinedClassification;
  }

  public void setClassificationAttributeAlias(String classificationAttributeAlias) {
    this.attributeAlias = classificationAttributeAlias;
  }

  public void setClassificationAttributeName(String classificationAttributeName) {
    this.attributeName = classificationAttributeName;
  }

  public void setUndefinedClass(ILegendClass undefinedClass) {
    this.undefinedClassification = undefinedClass;
  }

  public GeometryType getGeometryType() {
    return geometryType;
  }

  /**
   * A class can give a different graphics context for each geometry type, so the stored geometry
   * type selects it.
   */
  public GraphicsContext getClassificationGraphicsContext(int index) {
    return getClassification(index).getGraphicsContext(getGeometryType());
  }

  public GraphicsContext getUndefinedClassificationGraphicsContext() {
    return getUndefinedClass().getGraphicsContext(getGeometryType());
  }

  /**
   * Returns one context per class, in class order; the class array must already be set.
   */
  public GraphicsContext[] getGraphicsContexts() {
    final GraphicsContext[] gcs = new GraphicsContext[getClassificationsForModification().length];
    for (int i = 0; i < getClassificationsForModification().length; i++) {
      gcs[i] = getClassificationGraphicsContext(i);
    }
    return gcs;
  }

  /**
   * Only the first entry is checked: the result is true when the array is non-empty and that entry
   * is not a single-symbol class.
   */
  public boolean hasMultipleClassifications() {
    return (getClassificationsForModification() != null
        && getClassificationsForModification().length > 0 && !(getClassificationsForModification()[0] instanceof LegendClassSingleSymbol));
  }

  /**
   * Unlike createFrom, the alias is taken straight from the legend's print name, not from an
   * attribute configuration.
   */
  public static ClassificationProperties createFromLegend(Legend legend, GeometryType geometryType) {
    ClassificationProperties properties = new ClassificationProperties();
    properties.setClassifications(legend.getClassifiedLegend().getClassificationLegendClasses());
    properties.setUndefinedClass(legend.getClassifiedLegend().getUndefinedLegendClass());
    properties.setClassificationAttributeAlias(legend.getClassifiedLegend()
        .getClassificationAttributePrintName());
    properties
        .setClassificationAttributeName(legend.getClassifiedLegend().getClassificationAttributeName());
    properties.setClassificationType(legend.getClassifiedLegend().getClassificationType());
    if (legend.getDecimalFormat() != null) {
      properties.setDecimalFormat(legend.getDecimalFormat());
    }
    properties.setGeometryType(geometryType);
    return properties;
  }

  /**
   * Writes every value back, including a null alias. The geometry type is not written because the
   * legend holds none.
   */
  public void applyTo(Legend legend) {
    legend.getClassifiedLegend().setClassificationLegendClasses(getClassificationType(),
        getClasses());
    legend.setDecimalFormatWithoutIntervalClassNameModification(getDecimalFormat());
    legend.getClassifiedLegend().setUndefinedLegendClass(getUndefinedClass());
    legend.getClassifiedLegend().setClassificationAttributePrintName(
        getClassificationAttributeAlias());
    legend.getClassifiedLegend().setClassificationAttributeName(getClassificationAttributeName());
  }

  /**
   * A null alias leaves the legend's print name as it is. The notification comes last, so
   * listeners see all changes at once.
   */
  public void applyTo(IPresentationEditable presentationEditable) {
    final Legend legend = presentationEditable.getLegend();
    if (getClassificationAttributeAlias() != null) {
      legend.getClassifiedLegend().setClassificationAttributePrintName(
          getClassificationAttributeAlias());
    }
    legend.setDecimalFormatWithoutIntervalClassNameModification(getDecimalFormat());
    legend.getClassifiedLegend().setClassificationAttributeName(getClassificationAttributeName());
    legend.getClassifiedLegend().setClassificationLegendClasses(getClassificationType(),
        getClasses());
    legend.getClassifiedLegend().setUndefinedLegendClass(getUndefinedClass());
    presentationEditable.notifyLegendSettingsChanged();
  }

  /**
   * Index 0 and indices outside the list are ignored.
   */
  public void moveClassificationUp(int index) {
    if (index > 0 && index < getClassificationCount()) {
      swapClassifications(index, index - 1);
    }
  }

  /**
   * The last index and indices outside the array are ignored; with 3 classes,
   * moveClassificationDown(1) swaps entries 1 and 2, and moveClassificationDown(2) does nothing.
   */
  public void moveClassificationDown(int index) {
    if (index >= 0 && index < getClassificationsForModification().length - 1) {
      swapClassifications(index, index + 1);
    }
  }

  private void swapClassifications(int index1, int index2) {
    ILegendClass tmp = getClassificationsForModification()[index1];
    getClassificationsForModification()[index1] = getClassificationsForModification()[index2];
    getClassificationsForModification()[index2] = tmp;
  }

  /**
   * Sorts the caller's array in place, then removes from the highest index down so that each
   * removal leaves the lower indices still to be removed where they were. For {3, 1}, entry 3 goes
   * first and then entry 1; removing entry 1 first would move the old entry 3 to index 2.
   */
  public void removeClassifications(int[] indices) {
    Arrays.sort(indices);
    for (int i = indices.length - 1; i >= 0; i--) {
      removeClassification(indices[i]);
    }
  }

  /**
   * Null is rejected, so the format is never null: it starts as the default and only this setter
   * changes it.
   */
  public void setDecimalFormat(DecimalFormat format) {
    Ensure.ensureArgumentNotNull(format);
    this.decimalFormat = format;
  }

  public DecimalFormat getDecimalFormat() {
    return this.decimalFormat;
  }

  /**
   * Non-interval types give the range 0..0. Otherwise the range starts at the first interval and
   * widens to take in both ends of every other interval, so at least one class must exist. For
   * example, [0,10], [10,25] and [25,40] give 0..40.
   */
  public MinMaxRange getMinMaxRange() {
    if (getClassificationType() != ClassificationType.INTERVALS) {
      return new MinMaxRange(0.0, 0.0);
    }
    ILegendClass[] classifications = getClassificationsForModification();
    DoubleInterval firstInterval = ((LegendClassInterval) classifications[0]).getDoubleInterval();
    MinMaxRange minMaxRange = new MinMaxRange(firstInterval.getLeft(), firstInterval.getRight());
    for (int i = 1; i < classifications.length; i++) {
      DoubleInterval interval = ((LegendClassInterval) classifications[i]).getDoubleInterval();
      minMaxRange.include(interval.getLeft());
      minMaxRange.include(interval.getRight());
    }
    return minMaxRange;
  }

  /**
   * Guesses how the intervals were made. A partition is generated over the same range and class
   * count for each of the two types, and the type whose first boundary lies nearer to the first
   * class's upper boundary is chosen; a tie gives EQUIDISTANT.
   */
  public IntervalPartitionType getIntervalPartitionType() {
    MinMaxRange minMaxRange = getMinMaxRange();
    if (getClassificationType() != ClassificationType.INTERVALS) {
      return IntervalPartitionType.EQUIDISTANT;
    }
    else if (MathUtils.sign(minMaxRange.getMin()) != MathUtils.sign(minMaxRange.getMax())) {
      return IntervalPartitionType.EQUIDISTANT;
    }
    final double distanceLogarithmic = getFirstIntervalUpperBoundDistance(minMaxRange,
        IntervalPartitionType.LOGARITHMIC);
    final double distanceEquidistant = getFirstIntervalUpperBoundDistance(minMaxRange,
        IntervalPartitionType.EQUIDISTANT);
    final boolean mightBeLogarithmic = distanceLogarithmic < distanceEquidistant;
    return (mightBeLogarithmic) ? IntervalPartitionType.LOGARITHMIC : IntervalPartitionType.EQUIDISTANT;
  }

  /**
   * Entry 1 of the generated array is compared with the upper boundary of class 0, which must be a
   * LegendClassInterval.
   */
  private double getFirstIntervalUpperBoundDistance(MinMaxRange minMaxRange,
      IntervalPartitionType intervalPartitionType) {
    double[] logarithmicIntervals = intervalPartitionType.createIntervalPartitioning(
        minMaxRange.getMin(), minMaxRange.getMax(), getClassificationCount());
    return Math.abs(logarithmicIntervals[1]
        - ((LegendClassInterval) getClassificationsForModification()[0]).getDoubleInterval()
            .getUpperBoundary());
  }

  /**
   * Gives the width of the first interval that is bounded on both sides, for example 15 for
   * [10,25]. Non-interval types, and lists where no such interval exists, give 1.0.
   */
  public double getIntervalStepSize() {
    final double defaultStepSize = 1.0;
    if (this.getClassificationType() != ClassificationType.INTERVALS) {
      return defaultStepSize;
    }
    final DoubleInterval doubleInterval = getFirstTwoSidedInterval();
    return (doubleInterval == null) ? defaultStepSize : doubleInterval.getUpperBoundary()
        - doubleInterval.getLowerBoundary();
  }

  /**
   * Every class is cast to LegendClassInterval, so this is only valid for the INTERVALS type.
   * Returns null when every interval is a single interval.
   */
  private DoubleInterval getFirstTwoSidedInterval() {
    for (ILegendClass legendClass : getClassificationsForModification()) {
      LegendClassInterval legendClassInterval = (LegendClassInterval) legendClass;
      if (!legendClassInterval.getDoubleInterval().getIntervalType().isSingleInterval()) {
        return legendClassInterval.getDoubleInterval();
      }
    }
    return null;
  }

}
