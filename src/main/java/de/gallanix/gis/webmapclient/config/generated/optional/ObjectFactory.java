/*
 * Acts as the JAXB context and object factory for the optional configuration package. During class
 * initialization, two static maps are filled. One pairs each of the 14 generated interfaces with
 * the binary name of its implementation class, and the other pairs the single root element name
 * with its interface. Both maps are handed, with this class, to one shared GrammarInfoImpl. Every
 * constructor passes that shared object to DefaultJAXBContextImpl, and newInstance and the
 * property methods forward straight to the superclass. The create methods ignore the maps and
 * construct the implementation classes directly with new.
 */
package de.gallanix.gis.webmapclient.config.generated.optional;

import de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.GrammarInfo;
import de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface 
 * generated in the de.gallanix.gis.webmapclient.config.generated.optional package. 
 */
public class ObjectFactory extends DefaultJAXBContextImpl {
  /**
   * Keys are interface Class objects and values are implementation class names held as strings,
   * not Class objects. An initial capacity of 20 with load factor 0.75 leaves room for at least 15
   * entries (20 × 0.75) before a rehash, so the 14 entries put in the static block fit without
   * resizing.
   */
  private static HashMap defaultImplementations = new HashMap(20, 0.75f);
  /**
   * Maps the qualified name of each accepted root element to the interface it binds to; the static
   * block puts exactly one entry.
   */
  private static HashMap rootTagMap = new HashMap();
  /**
   * Must stay declared after both maps, because static fields initialize in textual order and an
   * earlier position would pass null references into GrammarInfoImpl. The static block that fills
   * the maps runs after this line, so the GrammarInfoImpl constructor receives them still empty,
   * but they are filled before class initialization ends. Being static and final, this one object
   * is shared by every ObjectFactory.
   */
  public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
  /**
   * Holds the Class object of JAXBVersion from the impl subpackage; nothing in this class reads
   * it.
   */
  public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
  static {
  	// Values use the binary-name form with '$' for nested classes, e.g.
  	// WebMapClientConfigurationTypeImpl$IArcImsServiceConfigurationImpl for the nested
  	// IArcImsServiceConfiguration. Because they are plain strings, the compiler does not check
  	// these names. All 14 keys are distinct; a repeated key would silently replace the earlier
  	// entry.
  	defaultImplementations.put(WebMapClientConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl");
  	// The Element-extending I-interface and the plain Type interface each get their own entry
  	// pointing at a different nested class: IArcImsServiceConfiguration maps to
  	// IArcImsServiceConfigurationImpl, while the entry two below maps
  	// ArcImsServiceConfigurationType to ArcImsServiceConfigurationTypeImpl.
  	defaultImplementations.put(WebMapClientConfigurationType.IArcImsServiceConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$IArcImsServiceConfigurationImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.ArcImsServiceConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.WmsServiceConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.IWfsServiceConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$IWfsServiceConfigurationImpl");
  	// Server-level types sit two levels deep, so their names carry two '$' separators: outer Impl,
  	// then service Impl, then server Impl.
  	defaultImplementations.put(WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl$WfsServerConfigurationTypeImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl$ArcImsServerConfigurationTypeImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl$IWfsServerConfigurationImpl");
  	// IWebMapClientConfiguration, the interface the root tag map also points to, maps to a class
  	// directly in the impl package rather than to a nested one.
  	defaultImplementations.put(IWebMapClientConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.IWebMapClientConfigurationImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl$IArcImsServerConfigurationImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl$WmsServerConfigurationTypeImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.WfsServiceConfigurationType.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl");
  	defaultImplementations.put(WebMapClientConfigurationType.IWmsServiceConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$IWmsServiceConfigurationImpl");
  	// Last of the 14 entries. Each create method below constructs exactly the class named here for
  	// the same interface, so adding a type means updating both places to match.
  	defaultImplementations.put(WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration.class,
  		"de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl$IWmsServerConfigurationImpl");

  	// The root element is keyed by an empty namespace URI and the local name
  	// webMapClientConfiguration. QName equality compares namespace URI and local part but ignores
  	// the prefix, so only a lookup with that exact pair finds IWebMapClientConfiguration.
  	rootTagMap.put(new QName("", "webMapClientConfiguration"), IWebMapClientConfiguration.class);
  }
  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.gallanix.gis.webmapclient.config.generated.optional
   */
  public ObjectFactory(){
    // Passes the one static grammarInfo, so all instances share the same maps; the constructor
    // adds no state of its own.
    super(grammarInfo);
  }

  /**
   * Overrides only to forward the call unchanged; which interfaces are accepted or rejected is
   * decided in DefaultJAXBContextImpl.
   */
  public Object newInstance( Class javaContentInterface )
    throws JAXBException {
      return super.newInstance(javaContentInterface);
  }

  /**
   * Forwards the name unchanged; any PropertyException is raised by the superclass, not here.
   */
  public java.lang.Object getProperty(java.lang.String name)
    throws PropertyException {
    return super.getProperty(name);
  }

  /**
   * Same plain forwarding as getProperty. This class keeps no property state, so whether a value
   * set here is visible later depends wholly on the superclass.
   */
  public void setProperty(java.lang.String name, java.lang.Object value)
    throws PropertyException {
    super.setProperty(name, value);
  }

  /** Create an instance of WebMapClientConfigurationTypeImpl */
  public WebMapClientConfigurationType createWebMapClientConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$IArcImsServiceConfigurationImpl */
  public WebMapClientConfigurationType.IArcImsServiceConfiguration createWebMapClientConfigurationTypeIArcImsServiceConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.IArcImsServiceConfigurationImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl */
  public WebMapClientConfigurationType.ArcImsServiceConfigurationType createWebMapClientConfigurationTypeArcImsServiceConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl */
  public WebMapClientConfigurationType.WmsServiceConfigurationType createWebMapClientConfigurationTypeWmsServiceConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$IWfsServiceConfigurationImpl */
  public WebMapClientConfigurationType.IWfsServiceConfiguration createWebMapClientConfigurationTypeIWfsServiceConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.IWfsServiceConfigurationImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl$WfsServerConfigurationTypeImpl */
  public WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType createWebMapClientConfigurationTypeWfsServiceConfigurationTypeWfsServerConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.WfsServerConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl$ArcImsServerConfigurationTypeImpl */
  public WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType createWebMapClientConfigurationTypeArcImsServiceConfigurationTypeArcImsServerConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.ArcImsServerConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl$IWfsServerConfigurationImpl */
  public WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration createWebMapClientConfigurationTypeWfsServiceConfigurationTypeIWfsServerConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.IWfsServerConfigurationImpl(); }
  /** Create an instance of IWebMapClientConfigurationImpl */
  public IWebMapClientConfiguration createIWebMapClientConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.IWebMapClientConfigurationImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl$IArcImsServerConfigurationImpl */
  public WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration createWebMapClientConfigurationTypeArcImsServiceConfigurationTypeIArcImsServerConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.IArcImsServerConfigurationImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl$WmsServerConfigurationTypeImpl */
  public WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType createWebMapClientConfigurationTypeWmsServiceConfigurationTypeWmsServerConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.WmsServerConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl */
  public WebMapClientConfigurationType.WfsServiceConfigurationType createWebMapClientConfigurationTypeWfsServiceConfigurationType()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$IWmsServiceConfigurationImpl */
  public WebMapClientConfigurationType.IWmsServiceConfiguration createWebMapClientConfigurationTypeIWmsServiceConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.IWmsServiceConfigurationImpl(); }
  /** Create an instance of WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl$IWmsServerConfigurationImpl */
  public WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration createWebMapClientConfigurationTypeWmsServiceConfigurationTypeIWmsServerConfiguration()
      throws JAXBException { return new de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.IWmsServerConfigurationImpl(); }
}
