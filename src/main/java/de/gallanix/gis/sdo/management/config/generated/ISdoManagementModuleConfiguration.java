/*
 * Maps the XML root element sdoEditConfiguration onto a JAXB object whose fields are bound
 * directly and written in the order default SRID, theme world box, tolerance. The nested element
 * class wraps a world box as a themeWorldBox element with an empty namespace, scoped to this
 * configuration, for use where a JAXBElement is needed.
 */
package de.gallanix.gis.sdo.management.config.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "defaultSrid", "themeWorldBox", "tolerance" })
@XmlRootElement(name = "sdoEditConfiguration")
public class ISdoManagementModuleConfiguration {

  @XmlElement(required = true)
  protected String defaultSrid;
  @XmlElement(required = true)
  protected WorldBoxType themeWorldBox;
  // Primitive, so when the element is absent the field stays 0.0 and cannot be told apart from an
  // explicit zero; the optional variant uses Double for that reason.
  protected double tolerance;

  public String getDefaultSrid() {
    return defaultSrid;
  }

  public void setDefaultSrid(String value) {
    this.defaultSrid = value;
  }

  public WorldBoxType getThemeWorldBox() {
    return themeWorldBox;
  }

  public void setThemeWorldBox(WorldBoxType value) {
    this.themeWorldBox = value;
  }

  public double getTolerance() {
    return tolerance;
  }

  public void setTolerance(double value) {
    this.tolerance = value;
  }

  public static class IThemeWorldBox extends JAXBElement<WorldBoxType> {

    protected final static QName NAME = new QName("", "themeWorldBox");

    public IThemeWorldBox(WorldBoxType value) {
      super(NAME, WorldBoxType.class, ISdoManagementModuleConfiguration.class, value);
    }
  }
}
