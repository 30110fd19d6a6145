/*
 * Produces the legend classes for a layer's classification dialog from an existing class list and
 * newly chosen options. When the old and new classification types are the same object, it builds
 * default classes and copies the old look onto them through LegendClassVisualizationPreserver.
 * Otherwise it returns the defaults as they are. In both cases interval classes then get their
 * names reformatted with the decimal format from the interval options.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.cadenza.classification.builder.options.ClassificationBuilderOptions;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;

import gis.gisterm.dialog.maplayer.ILegendClassList;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.LegendClassInterval;

public class GisClassificationBuilder {

  private final IPresentationEditable presentationEditable;

  public GisClassificationBuilder(final IPresentationEditable presentationEditable) {
    this.presentationEditable = presentationEditable;
  }

  private ILegendClass[] createNewDefaultClassifications(
      final ClassificationBuilderOptions classificationOptions) {
    // The visitor leaves its result in a field, so it must run accept before getLegendClasses is
    // read.
    DefaultGisClassificationBuilder typeVisitor = new DefaultGisClassificationBuilder(
        classificationOptions,
        presentationEditable);
    classificationOptions.getClassificationType().accept(typeVisitor);
    return typeVisitor.getLegendClasses();
  }

  private ILegendClass[] createSimilarClassifications(
      final ILegendClassList oldClasses,
      final ClassificationBuilderOptions classificationOptions) {
    ILegendClass[] newClasses = createNewDefaultClassifications(classificationOptions);
    // The preserver is dispatched on the old type. This is only reached when the old type equals
    // the new one, so the old and new classes are of the same kind.
    ClassificationType type = oldClasses.getClassificationType();
    LegendClassVisualizationPreserver preserver = new LegendClassVisualizationPreserver(
        newClasses,
        oldClasses,
        presentationEditable.getGeometryType());
    type.accept(preserver);
    return preserver.getPreservedClasses();
  }

  public ILegendClass[] createClassifications(
      final ILegendClassList classificationList,
      final ClassificationBuilderOptions classificationOptions) {
    ILegendClass[] legendClasses;
    ClassificationType oldClassificationType = classificationList.getClassificationType();
    ClassificationType newClassificationType = classificationOptions.getClassificationType();
    // This is a reference comparison of the two type values. For example, switching from INTERVALS
    // to UNIQUE_VALUES drops every old colour and takes the defaults.
    if (oldClassificationType == newClassificationType) {
      legendClasses = createSimilarClassifications(classificationList, classificationOptions);
    } else {
      legendClasses = createNewDefaultClassifications(classificationOptions);
    }
    // Renaming runs after preservation, so the reused styles never overwrite the freshly formatted
    // names.
    updateClassNames(
        legendClasses,
        classificationOptions,
        classificationOptions.getClassificationType());
    return legendClasses;
  }

  private void updateClassNames(
      final ILegendClass[] legendClasses,
      final ClassificationBuilderOptions options,
      final ClassificationType classificationType) {
    // Only interval classes carry names that depend on a number format. Every other type returns
    // the classes unchanged.
    if (classificationType != ClassificationType.INTERVALS) {
      return;
    }
    for (int index = 0; index < legendClasses.length; index++) {
      // For the INTERVALS type, each class is assumed to be a LegendClassInterval and is cast
      // without a check.
      LegendClassInterval intervalClass = (LegendClassInterval) legendClasses[index];
      intervalClass.updateNameToFormat(options.getIntervalOptions().getDecimalFormat());
    }
  }

}
