package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.EmptyTypeImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.IMapDesignerModuleConfigurationImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.JAXBVersion;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.GrammarInfo;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * <p>This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces.
 */
@SuppressWarnings("all")
public class ObjectFactory extends DefaultJAXBContextImpl {

  /**
   * Maps each interface to the name of its implementation class, given as a string. The 11 entries
   * stay under the 12-entry resize threshold (16 * 0.75).
   */
  private final static HashMap defaultImplementations = new HashMap(16, 0.75F);

  /**
   * Maps XML root element names to the interface bound to them.
   */
  private final static HashMap rootTagMap = new HashMap();

  /**
   * The grammar is built from both maps. They are filled in the static block that follows.
   */
  public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);

  public final static Class version = (JAXBVersion.class);

  static {
    defaultImplementations.put(MapDesignerConfigurationType.SnapConfigurationType.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$SnapConfigurationTypeImpl");
    defaultImplementations.put(MapDesignerConfigurationType.PrintFormatsType.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$PrintFormatsTypeImpl");
    defaultImplementations.put(MapDesignerConfigurationType.IPageSizeLimitationConfiguration.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$IPageSizeLimitationConfigurationImpl");
    defaultImplementations.put(MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$IMapDesignerPrintFormatConfigurationImpl");
    defaultImplementations.put(MapDesignerConfigurationType.PageConfigurationType.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$PageConfigurationTypeImpl");
    defaultImplementations.put(EmptyType.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.EmptyTypeImpl");
    defaultImplementations.put(MapDesignerConfigurationType.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl");
    defaultImplementations.put(MapDesignerConfigurationType.FileAccessConfigurationType.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$FileAccessConfigurationTypeImpl");
    defaultImplementations.put(IMapDesignerModuleConfiguration.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.IMapDesignerModuleConfigurationImpl");
    defaultImplementations.put(MapDesignerConfigurationType.IFileAccessConfiguration.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$IFileAccessConfigurationImpl");
    defaultImplementations.put(MapDesignerConfigurationType.ISnappingConfiguration.class,
            "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.MapDesignerConfigurationTypeImpl$ISnappingConfigurationImpl");
    // The root element must be named mapDesignerConfiguration in no namespace. Any other root has
    // no entry here.
    rootTagMap.put(new QName("", "mapDesignerConfiguration"), IMapDesignerModuleConfiguration.class);
  }

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived objects.
   */
  public ObjectFactory() {
    // Every ObjectFactory shares the single static grammar.
    super(grammarInfo);
  }

  /**
   * Creates a new instance of the given Java content interface.
   *
   * @return generated interface java.lang.Object
   * @throws javax.xml.bind.JAXBException if an error was encountered while creating the new object
   */
  @Override
  public Object newInstance(Class javaContentInterface) throws JAXBException {
    // Only delegates. Creation for a given interface goes through the grammar built from
    // defaultImplementations.
    return super.newInstance(javaContentInterface);
  }

  @Override
  public Object getProperty(String name) throws PropertyException {
    return super.getProperty(name);
  }

  @Override
  public void setProperty(String name, Object value) throws PropertyException {
    super.setProperty(name, value);
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.SnapConfigurationType}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.SnapConfigurationType createMapDesignerConfigurationTypeSnapConfigurationType() throws JAXBException {
    // The create methods construct implementation classes directly rather than through
    // defaultImplementations. A new type needs an entry in both places.
    return (new MapDesignerConfigurationTypeImpl.SnapConfigurationTypeImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.PrintFormatsType}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.PrintFormatsType createMapDesignerConfigurationTypePrintFormatsType() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.IPageSizeLimitationConfiguration}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.IPageSizeLimitationConfiguration createMapDesignerConfigurationTypeIPageSizeLimitationConfiguration() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration createMapDesignerConfigurationTypeIMapDesignerPrintFormatConfiguration() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.IMapDesignerPrintFormatConfigurationImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.PageConfigurationType}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.PageConfigurationType createMapDesignerConfigurationTypePageConfigurationType() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl());
  }

  /**
   * Create a new instance of the generated interface {@link EmptyType}.
   *
   * @throws JAXBException if an error occurs
   */
  public EmptyType createEmptyType() throws JAXBException {
    return (new EmptyTypeImpl());
  }

  /**
   * Create a new instance of the generated interface {@link MapDesignerConfigurationType}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType createMapDesignerConfigurationType() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.FileAccessConfigurationType}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.FileAccessConfigurationType createMapDesignerConfigurationTypeFileAccessConfigurationType() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl());
  }

  /**
   * Create a new instance of the generated interface {@link IMapDesignerModuleConfiguration}.
   *
   * @throws JAXBException if an error occurs
   */
  public IMapDesignerModuleConfiguration createIMapDesignerModuleConfiguration() throws JAXBException {
    return (new IMapDesignerModuleConfigurationImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.IFileAccessConfiguration}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.IFileAccessConfiguration createMapDesignerConfigurationTypeIFileAccessConfiguration() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.IFileAccessConfigurationImpl());
  }

  /**
   * Create a new instance of the generated interface
   * {@link MapDesignerConfigurationType.ISnappingConfiguration}.
   *
   * @throws JAXBException if an error occurs
   */
  public MapDesignerConfigurationType.ISnappingConfiguration createMapDesignerConfigurationTypeISnappingConfiguration() throws JAXBException {
    return (new MapDesignerConfigurationTypeImpl.ISnappingConfigurationImpl());
  }
}
