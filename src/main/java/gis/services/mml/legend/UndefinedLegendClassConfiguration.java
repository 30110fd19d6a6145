/*
 * Reads the settings of the undefined legend class from SAX attributes and later applies them to a
 * LegendClass. load and configure share the three fields, so configure applies whatever the last
 * load read.
 */
package gis.services.mml.legend;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.gistermserver.abstraction.legend.LegendClass;
import gis.services.persistence.legend.ILegendXmlConstants;

import org.xml.sax.Attributes;

/**
 * Eine Bean, die die Attribute der UndefinedLegendClass aus der XML-Legendenbeschreibung kapselt.
 */
public class UndefinedLegendClassConfiguration implements ILegendXmlConstants {

  private String className;
  private Boolean showsFeatures;
  private Boolean isVisibleInLegend;

  public void load(final Attributes attr) {
    // Clearing first ensures that no value from a previous load survives into this one.
    reset();
    className = attr.getValue("name");    
    showsFeatures = readOptionalBoolean(attr.getValue("showsFeatures"));
    isVisibleInLegend = readOptionalBoolean(attr.getValue("isVisible"));
  }

  private void reset() {
    className = null;
    showsFeatures = null;
    isVisibleInLegend = null;
  }

  /**
   * Returns null both for a missing attribute and for text that PrimitiveAttributes cannot
   * convert, so an unreadable value is treated like an absent one.
   */
  private Boolean readOptionalBoolean(final String showsFeaturesAttrib) {
    if (showsFeaturesAttrib != null) {
      try {
        return new Boolean(PrimitiveAttributes.convertBoolean(showsFeaturesAttrib));
      } catch (final XmlParseException e) {
        return null;
      }
    } else {
      return null;
    }
  }

  public String getClassName() {
    return className;
  }

  public Boolean showsFeatures() {
    return showsFeatures;
  }

  public Boolean isVisible() {
    return isVisibleInLegend;
  }

  /**
   * The name is set even when it is null. The two flags are only applied when present, otherwise
   * the class keeps its current values.
   */
  public void configure(final LegendClass undefClass) {
    undefClass.setName(className);
    if (isVisibleInLegend != null) {
      undefClass.setVisibleInLegend(isVisibleInLegend.booleanValue());
    }
    if (showsFeatures != null) {
      undefClass.setShowFeatures(showsFeatures.booleanValue());
    }
  }

}
