/*
 * Builds fresh default legend classes for a classification type by acting as its visitor. The
 * caller passes this object to a ClassificationType's accept method, which calls one visit method,
 * and then reads the result through getLegendClasses. Unique-value and no-classification results
 * come from the factory using the attribute name from the options, while interval results come
 * from the interval options plus the presentation's geometry type.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.cadenza.classification.builder.options.ClassificationBuilderOptions;
import de.gallanix.cadenza.classification.builder.options.IClassificationIntervalOptions;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.IClassificationTypeVisitor;

/**
 * A visitor creating the default legend classes for the visited classification type.
 */
public final class DefaultGisClassificationBuilder implements IClassificationTypeVisitor {

  private final ClassificationBuilderOptions classificationOptions;
  private final IPresentationEditable presentationEditable;
  /**
   * Stays null until one of the visit methods has run, so getLegendClasses must only be read after
   * accept.
   */
  private ILegendClass[] legendClasses;

  public DefaultGisClassificationBuilder(
      final ClassificationBuilderOptions options,
      final IPresentationEditable presentationEditable) {
    classificationOptions = options;
    this.presentationEditable = presentationEditable;
  }

  @Override
  public void visitNone() {
    // The factory receives the attribute name, the NONE type, a fixed count argument of 0 and the
    // presentation.
    legendClasses = GisClassificationClassesFactory.createClassification(
        getAttributeName(),
        ClassificationType.NONE,
        0,
        presentationEditable);
  }

  @Override
  public void visitIntervals() {
    IClassificationIntervalOptions intervalOptions = classificationOptions.getIntervalOptions();
    GeometryType geometryType = presentationEditable.getGeometryType();
    // Interval classes ignore the attribute name and are derived only from the interval options
    // and the geometry type.
    legendClasses = GisClassificationClassesFactory.createClassificationForRange(intervalOptions,
        geometryType);
  }

  @Override
  public void visitUniqueValues() {
    legendClasses = GisClassificationClassesFactory.createClassification(
        getAttributeName(),
        ClassificationType.UNIQUE_VALUES,
        0,
        presentationEditable);
  }

  private String getAttributeName() {
    return classificationOptions.getAttributeName();
  }

  public ILegendClass[] getLegendClasses() {
    return legendClasses;
  }

}
