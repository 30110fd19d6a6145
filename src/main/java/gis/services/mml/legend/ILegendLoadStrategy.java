/*
 * Defines the steps a legend loader calls while building a layer legend from an XML description.
 * Implementations create the legend in createInitialLegend, and the other setters and getters then
 * act on that legend, so they depend on that call coming first.
 */
package gis.services.mml.legend;

import de.gallanix.gis.gisterm.sorting.ISortingProperties;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.legend.ILegendTexts;

import java.text.DecimalFormat;
import java.util.Collection;

import org.xml.sax.SAXException;

public interface ILegendLoadStrategy {

  ILayerLegend getLegend();

  /**
   * A SAXException here reports an unusable classification type, as LegendLoadStrategy does for a
   * missing type.
   */
  void createInitialLegend(String mainName, String mainDescription, String classificationAttributeName, String classificationType)
      throws SAXException;

  void setClassOrdering(int classOrdering);

  void setClassificationAttributePrintName(String classificationAttributePrintName);

  void setDecimalFormat(DecimalFormat decimalFormat);

  void setLabelLegendVisible(boolean visible);

  ILegendTexts getLegendTexts();

  void setReferenceScale(int referenceScale);

  void setSizeAttribute(String sizeAttributeName);

  void setLegendClasses(ILegendClass[] loadedClasses);

  void setUndefClass(ILegendClass undefClass);

  ILegendClass[] getLegendClasses();

  void setDecimalFormatWithoutModification(DecimalFormat format);

  void setPaintSortingProperties(ISortingProperties sortingProperties);

  void setExplosionBoxes(boolean show, Collection explosionBoxes);

}
