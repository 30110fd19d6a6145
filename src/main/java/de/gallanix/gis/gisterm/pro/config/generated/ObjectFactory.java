/*
 * JAXB context and factory for the configuration classes. A static block fills two maps:
 * defaultImplementations links each content interface to the name of its implementation class, and
 * rootTagMap links the root tag gistermProConfiguration to the root interface. Both maps go into
 * grammarInfo, which every instance passes to its superclass. The create methods instantiate
 * implementation classes directly, while newInstance, getProperty and setProperty only delegate to
 * the superclass.
 */
package de.gallanix.gis.gisterm.pro.config.generated;

import de.gallanix.gis.gisterm.pro.config.generated.impl.JAXBVersion;
import de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.GrammarInfo;
import de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.GrammarInfoImpl;

public class ObjectFactory
    extends DefaultJAXBContextImpl {
  /**
   * Keys are interface classes and values are implementation class names as strings, with $
   * separating nested class names in the binary form that Class.forName expects; the static block
   * adds five entries.
   */
  private static java.util.HashMap defaultImplementations = new java.util.HashMap(16, 0.75F);
  /**
   * Maps the qualified name of each allowed root element to its interface; the only entry uses the
   * empty namespace.
   */
  private static java.util.HashMap rootTagMap = new java.util.HashMap();

  /**
   * Static initializers run in textual order, so this object is created before the static block
   * below puts the entries into the maps it receives.
   */
  public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap,
      defaultImplementations, ObjectFactory.class);
  /**
   * Points to the class holding the binding runtime's version string.
   */
  public static final Class version = JAXBVersion.class;

  static {
    defaultImplementations.put(
        de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.class,
        "de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl");
    defaultImplementations.put(
        de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.ViewType.class,
        "de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl$ViewTypeImpl");
    defaultImplementations.put(
        de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.ViewType.TuningType.class,
        "de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl$ViewTypeImpl$TuningTypeImpl");
    defaultImplementations.put(
        de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration.class,
        "de.gallanix.gis.gisterm.pro.config.generated.impl.IGisTermProConfigurationImpl");
    defaultImplementations.put(
        de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.IGisTermProViewConfiguration.class,
        "de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl$IGisTermProViewConfigurationImpl");
    rootTagMap.put(new javax.xml.namespace.QName("", "gistermProConfiguration"),
        de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration.class);
  }

  public ObjectFactory() {
    // All instances share the one static grammarInfo.
    super(grammarInfo);
  }

  /**
   * Returns a new object for the given content interface through the superclass lookup.
   */
  public java.lang.Object newInstance(java.lang.Class javaContentInterface)
      throws javax.xml.bind.JAXBException {
    return super.newInstance(javaContentInterface);
  }

  public java.lang.Object getProperty(java.lang.String name)
      throws javax.xml.bind.PropertyException {
    return super.getProperty(name);
  }

  public void setProperty(java.lang.String name, java.lang.Object value)
      throws javax.xml.bind.PropertyException {
    super.setProperty(name, value);
  }

  /**
   * Each create method below constructs its implementation class directly, without going through
   * the defaultImplementations map.
   */
  public de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType createGistermProConfigurationType()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl();
  }

  public de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.ViewType createGistermProConfigurationTypeViewType()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl.ViewTypeImpl();
  }

  public de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.ViewType.TuningType createGistermProConfigurationTypeViewTypeTuningType()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl.ViewTypeImpl.TuningTypeImpl();
  }

  public de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration createIGisTermProConfiguration()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.config.generated.impl.IGisTermProConfigurationImpl();
  }

  public de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType.IGisTermProViewConfiguration createGistermProConfigurationTypeIGisTermProViewConfiguration()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl.IGisTermProViewConfigurationImpl();
  }

}
