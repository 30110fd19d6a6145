/*
 * JAXB object factory and context for the action configuration schema. A static block fills one
 * map from each content interface to its implementation class name and another from the root tag
 * to the root interface. Both maps are passed to a shared GrammarInfo, which every constructed
 * factory hands to DefaultJAXBContextImpl. The typed create methods build implementation objects
 * directly with new. newInstance, getProperty and setProperty simply expose the inherited context
 * behaviour.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration;

public class ObjectFactory extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.DefaultJAXBContextImpl {

  /**
   * Content interface class to fully qualified implementation class name. Nested implementations
   * use the binary form with $. Capacity 16 and load factor 0.75 are the HashMap defaults, so the
   * five entries fit without resizing.
   */
  private static java.util.HashMap defaultImplementations = new java.util.HashMap(
      16,
      0.75f);

  /**
   * Root element QName to the interface bound to it; filled by the static block below.
   */
  private static java.util.HashMap rootTagMap = new java.util.HashMap();

  /**
   * Built from the two maps during static initialization, before the static block below fills
   * them. Class initialization still finishes before any constructor can run, and one instance is
   * shared by every factory.
   */
  public final static de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.GrammarInfo grammarInfo = new de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.GrammarInfoImpl(
      rootTagMap,
      defaultImplementations,
      de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ObjectFactory.class);

  /**
   * The value is the JAXBVersion class literal itself; no instance of it is created here.
   */
  public final static java.lang.Class version = (de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.JAXBVersion.class);

  /**
   * Each instance receives the same static grammarInfo, so all factories work from one grammar.
   */
  public ObjectFactory() {
    super(grammarInfo);
  }

  /**
   * Delegates unchanged to DefaultJAXBContextImpl; getProperty and setProperty below do the same.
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
   * Each create method returns a fresh implementation object built with new, without looking up
   * the defaultImplementations map.
   */
  public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType createConfigurationType()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.ConfigurationTypeImpl();
  }

  public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.ToolBarActionsType createConfigurationTypeToolBarActionsType()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.ConfigurationTypeImpl.ToolBarActionsTypeImpl();
  }

  public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IActionDescription createIActionDescription()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.IActionDescriptionImpl();
  }

  public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.IToolBarActionList createConfigurationTypeIToolBarActionList()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.ConfigurationTypeImpl.IToolBarActionListImpl();
  }

  public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IGisTermProConfigurableActionsModuleConfiguration createIGisTermProConfigurableActionsModuleConfiguration()
      throws javax.xml.bind.JAXBException {
    return new de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.IGisTermProConfigurableActionsModuleConfigurationImpl();
  }

  static {
    // Five interfaces are registered here, one for each create method above, each paired with the
    // class name that method instantiates.
    defaultImplementations
        .put(
            de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.class,
            "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.ConfigurationTypeImpl");
    defaultImplementations
        .put(
            de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.ToolBarActionsType.class,
            "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.ConfigurationTypeImpl$ToolBarActionsTypeImpl");
    defaultImplementations
        .put(
            de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IActionDescription.class,
            "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.IActionDescriptionImpl");
    defaultImplementations
        .put(
            de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.IToolBarActionList.class,
            "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.ConfigurationTypeImpl$IToolBarActionListImpl");
    defaultImplementations
        .put(
            de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IGisTermProConfigurableActionsModuleConfiguration.class,
            "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.IGisTermProConfigurableActionsModuleConfigurationImpl");
    // Registers configuration as the only root tag, bound to the module configuration interface.
    rootTagMap
        .put(
            new javax.xml.namespace.QName(
                "",
                "configuration"),
            de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IGisTermProConfigurableActionsModuleConfiguration.class);
  }
}
