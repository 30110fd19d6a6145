/*
 * Helpers for legend classes: listing them with the undefined class appended last, finding the
 * class that applies to a value, deciding whether a feature is shown, and assigning graduated
 * graphics contexts to interval classes. Visibility combines the first three. The feature's value
 * for the classification attribute is matched against all classes in order, and the matching
 * class's show flag decides.
 */
package de.gallanix.gis.gisterm.map.layer.feature.classification;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.dialog.maplayer.gradient.GraphicalPropertyGradient;
import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;
import gis.gisterm.dialog.maplayer.gradient.color.AbstractColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;

public class GisClassificationUtilities {

  private GisClassificationUtilities() {
    // prevent construction
  }

  public static LegendClass[] getAllLegendClasses(Legend legend) {
    LegendClass[] classificationClasses = legend.getLegendClasses();
    // One extra slot at the end holds the undefined class. For three classes the result has four
    // entries, with the undefined class at index 3, so it is matched after every classification
    // class.
    LegendClass[] allClasses = new LegendClass[classificationClasses.length + 1];
    allClasses[allClasses.length - 1] = legend.getUndefClass();
    System.arraycopy(classificationClasses, 0, allClasses, 0, classificationClasses.length);
    return allClasses;
  }

  public static ILegendClass[] getAllLegendClasses(IClassifiedLegend classifiedLegend) {
    ILegendClass[] classificationClasses = classifiedLegend.getClassificationLegendClasses();
    ILegendClass[] allClasses = new ILegendClass[classificationClasses.length + 1];
    // Add one entry for undefined legend class
    allClasses[allClasses.length - 1] = classifiedLegend.getUndefinedLegendClass();
    System.arraycopy(classificationClasses, 0, allClasses, 0, classificationClasses.length);
    return allClasses;
  }

  public static int getApplicableClassIndex(ILegendClass[] classes, Object attributeValue) {
    // Returns the first class in array order whose classification accepts the value, so earlier
    // classes win when ranges overlap. If nothing matches, an IllegalStateException is thrown
    // instead of an index.
    for (int index = 0; index < classes.length; index++) {
      ILegendClass legendClass = classes[index];
      if (legendClass.getClassificationClass().isApplicable(attributeValue)) {
        return index;
      }
    }
    String message = "Legend does not define a legendClass for value '" + attributeValue + "'";
    throw new IllegalStateException(message);
  }

  public static boolean isFeatureVisible(IFeatureProxy featureProxy, IClassifiedLegend legend) {
    String attributeName = legend.getClassificationAttributeName();
    // Without a classification attribute the value is null, and the class lookup runs with null.
    Object attributeValue = attributeName == null ? null : featureProxy.getAttributeValue(attributeName);
    ILegendClass[] allLegendClasses = getAllLegendClasses(legend);
    int index = getApplicableClassIndex(allLegendClasses, attributeValue);
    return allLegendClasses[index].isShowFeatures();
  }

  /**
   * Replaces the graphics context of every class with a new one that has fill switched on. Line
   * geometries get a width gradient built from 1 and the class count. Any other base type gets a
   * randomly chosen monochromatic colour gradient, so repeated calls can give different colours.
   */
  public static void applyLinearSpreadGraphicsContexts(LegendClass[] classIntervals, GeometryType geometryType) {
    int classCount = classIntervals.length;
    GraphicsContext[] graphicsContexts = new GraphicsContext[classCount];
    for (int i = 0; i < classCount; i++) {
      graphicsContexts[i] = new GraphicsContext();
      // set fill as default
      graphicsContexts[i].setFill(true);
    }
    
    if(geometryType.getBaseType() == BaseGeometryType.LINE) {
      // create sequentially increasing widths depending on the position
      // in the class interval array
      GraphicalPropertyGradient gradient = new LineWidthGradient(1, classIntervals.length);
      gradient.applyTo(graphicsContexts);
    } else {
      // create a monochromatic color gradient with random base values
      IColorGradient gradient = AbstractColorGradient.createRandomMonochromaticColorGradient();
      AbstractColorGradient.applyTo(gradient, graphicsContexts);
    }

    // finally add all graphics contexts to the corresponding class interval
    for (int i = 0; i < classCount; i++) {
      classIntervals[i].setGraphicsContext(graphicsContexts[i]);
    }
  }
}
