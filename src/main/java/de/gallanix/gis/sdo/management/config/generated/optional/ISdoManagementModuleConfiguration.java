/*
 * Uses the same sdoEditConfiguration binding as the non-optional configuration, but adds a
 * required baseConfiguration string first and makes every other value optional. Default SRID,
 * world box and tolerance are references that stay null when their element is absent. The isSet
 * methods report exactly that null check, so a caller can tell which values the document supplied
 * and which it left out.
 */
package de.gallanix.gis.sdo.management.config.generated.optional;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "baseConfiguration", "defaultSrid", "themeWorldBox", "tolerance" })
@XmlRootElement(name = "sdoEditConfiguration")
public class ISdoManagementModuleConfiguration {

  @XmlElement(required = true)
  protected String baseConfiguration;
  protected String defaultSrid;
  protected WorldBoxType themeWorldBox;
  // Boxed rather than primitive so that absence is null instead of 0.0; getTolerance may therefore
  // return null, and unboxing it without checking isSetTolerance throws NullPointerException.
  protected Double tolerance;

  public String getBaseConfiguration() {
    return baseConfiguration;
  }

  public void setBaseConfiguration(String value) {
    this.baseConfiguration = value;
  }

  public String getDefaultSrid() {
    return defaultSrid;
  }

  public void setDefaultSrid(String value) {
    this.defaultSrid = value;
  }

  public boolean isSetDefaultSrid() {
    return (this.defaultSrid != null);
  }

  public WorldBoxType getThemeWorldBox() {
    return themeWorldBox;
  }

  public void setThemeWorldBox(WorldBoxType value) {
    this.themeWorldBox = value;
  }

  public boolean isSetThemeWorldBox() {
    return (this.themeWorldBox != null);
  }

  public Double getTolerance() {
    return tolerance;
  }

  public void setTolerance(Double value) {
    this.tolerance = value;
  }

  public boolean isSetTolerance() {
    return (this.tolerance != null);
  }

  public static class IThemeWorldBox extends JAXBElement<WorldBoxType> {

    protected final static QName NAME = new QName("", "themeWorldBox");

    public IThemeWorldBox(WorldBoxType value) {
      super(NAME, WorldBoxType.class, ISdoManagementModuleConfiguration.class, value);
    }
  }
}
