/*
 * Builds a server-side Legend whose classification type is parsed from the XML type string, and
 * forwards the loader's settings to it. The legend field stays null until createInitialLegend
 * runs, so every other delegating method depends on that call coming first. The Legend object also
 * serves as the legend texts.
 */
package gis.services.mml.legend;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;

import java.text.DecimalFormat;

import org.xml.sax.SAXException;

public class LegendLoadStrategy extends AbstractLegendLoadStrategy {
  private static final Logger logger = Logging.getLogger(LegendLoadStrategy.class);

  /**
   * Starts as NONE and is replaced by each createInitialLegend call.
   */
  private ClassificationType legendType = ClassificationType.NONE;
  private Legend legend;

  @Override
  public ILayerLegend getLegend() {
    return legend;
  }

  @Override
  public void createInitialLegend(final String mainName, final String mainDescription, final String classificationAttributeName, final String classificationType)
      throws SAXException {
    String nameLocal = mainName;
    // A missing name becomes empty text, while the description is passed on unchanged even when it
    // is null.
    if (nameLocal == null) {
      nameLocal = ""; //$NON-NLS-1$
    }
    legendType = convertLegendTypeEnum(classificationType);
    // A fresh Legend is created on each call, discarding anything set on an earlier one.
    legend = new Legend(-1, nameLocal, mainDescription, legendType, classificationAttributeName, -1, 0);
  }

  /**
   * Returns the numeric id of the enum value that convertLegendTypeEnum finds, with the same
   * errors and fallback.
   */
  @Deprecated
  public static int convertLegendType(final String type) throws SAXException {
	  return convertLegendTypeEnum(type).getId();
  }

  /**
   * Matching ignores case, so "UniqueValue" gives UNIQUE_VALUES and "INTERVALS" gives INTERVALS. A
   * null type throws SAXException. Any other unknown text, for example "pie", logs a warning and
   * falls back to NONE, the same result as "singlesymbol".
   */
  public static ClassificationType convertLegendTypeEnum(String type) throws SAXException {
    ClassificationType legendtype;
    legendtype = ClassificationType.NONE;
    if (type == null) {
      throw new SAXException("No legend attribute \"type\" given."); //$NON-NLS-1$
    } else {
      type = type.toLowerCase();
      if (type.equals("singlesymbol")) { //$NON-NLS-1$
        legendtype = ClassificationType.NONE;
      } else if (type.equals("uniquevalue")) { //$NON-NLS-1$
        legendtype = ClassificationType.UNIQUE_VALUES;
      } else if (type.equals("intervals")) { //$NON-NLS-1$
        legendtype = ClassificationType.INTERVALS;
      } else {
        logger.warn("Unknown LegendType. Set LegendType SingleSymbol.");//$NON-NLS-1$
      }
    }
    return legendtype;
  }

  @Override
  public void setClassOrdering(final int classOrdering) {
    legend.setClassOrdering(classOrdering);
  }

  @Override
  public void setDecimalFormat(final DecimalFormat decimalFormat) {
    // Unlike setDecimalFormatWithoutModification, this method also updates the interval class
    // names through the Legend.
    legend.setDecimalFormatAndUpdateIntervalClassNames(decimalFormat);
  }

  @Override
  public void setLabelLegendVisible(final boolean visible) {
    legend.getLabelStyle().setVisible(visible);
  }

  @Override
  public ILegendTexts getLegendTexts() {
    return legend;
  }

  @Override
  public void setReferenceScale(final int referenceScale) {
    legend.setReferenceScale(referenceScale);
  }

  @Override
  public void setSizeAttribute(final String sizeAttributeName) {
    legend.setSizeAttribute(sizeAttributeName);
  }
  
  @Override
  public void setDecimalFormatWithoutModification(final DecimalFormat format) {
    legend.setDecimalFormatWithoutIntervalClassNameModification(format);
 
  }
}
