/*
 * Serves as the JAXB context and object factory for the web map client configuration schema, whose
 * one registered root element is webMapClientConfiguration. Class loading fills two static maps.
 * One pairs each generated interface with the binary name of its implementation class, and the
 * other pairs the root QName with IWebMapClientConfiguration. Both maps are wrapped in a
 * GrammarInfo that every constructed factory hands to DefaultJAXBContextImpl. The three overridden
 * context methods pass straight through to that superclass, while the create methods build
 * implementation objects directly with new. Interfaces come in pairs: an I-prefixed element
 * interface extends javax.xml.bind.Element plus the matching content Type interface.
 */
package de.gallanix.gis.webmapclient.config.generated;

import de.gallanix.gis.webmapclient.config.generated.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.webmapclient.config.generated.impl.runtime.GrammarInfo;
import de.gallanix.gis.webmapclient.config.generated.impl.runtime.GrammarInfoImpl;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * As a subclass of DefaultJAXBContextImpl, one instance serves as the context that newInstance and
 * property calls go through, and also as the factory whose create methods return fresh objects.
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Keyed by interface Class and valued by the implementation's binary class name, using $ for
     * nesting, e.g. WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl. Capacity 20
     * rounds up to a 32-slot table, so with load factor 0.75 the 14 entries stay below the resize
     * threshold of 24.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap((20), (0.75f));
    /**
     * Maps root element QNames to the interface that represents them.
     */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /**
     * Static fields initialise in textual order, so both maps are still empty when GrammarInfoImpl
     * receives them, and the static block fills them only afterward. The anonymous Object subclass
     * is nested in ObjectFactory, so getEnclosingClass() yields ObjectFactory.class as the third
     * argument.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ((Class) (new Object() { }.getClass().getEnclosingClass())));
    public final static Class version = (de.gallanix.gis.webmapclient.config.generated.impl.JAXBVersion.class);

    static {

        // Fourteen entries, one per generated interface, nested ones included. Each string must
        // name the same class that the matching create method below instantiates, because those
        // methods bypass this map. Insertion order has no effect on a HashMap.
        defaultImplementations.put(WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl$WmsServerConfigurationTypeImpl");
        defaultImplementations.put(WebMapClientConfigurationType.ArcImsServiceConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl");
        defaultImplementations.put(WebMapClientConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl");
        defaultImplementations.put(WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl$IArcImsServerConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.WmsServiceConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl");
        defaultImplementations.put(IWebMapClientConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.IWebMapClientConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.IArcImsServiceConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$IArcImsServiceConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl$IWfsServerConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl$WfsServerConfigurationTypeImpl");
        defaultImplementations.put(WebMapClientConfigurationType.WfsServiceConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$WfsServiceConfigurationTypeImpl");
        defaultImplementations.put(WebMapClientConfigurationType.IWfsServiceConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$IWfsServiceConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.IWmsServiceConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$IWmsServiceConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$WmsServiceConfigurationTypeImpl$IWmsServerConfigurationImpl");
        defaultImplementations.put(WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType.class, "de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl$ArcImsServiceConfigurationTypeImpl$ArcImsServerConfigurationTypeImpl");
        // The namespace URI is empty, so only an unqualified webMapClientConfiguration element is
        // mapped, and a root placed in a namespace finds no entry here.
        rootTagMap.put(new QName("", "webMapClientConfiguration"), IWebMapClientConfiguration.class);
    }

    /**
     * Every instance passes the same static grammarInfo upward, so all factories share one set of
     * maps.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        // Delegates unchanged to DefaultJAXBContextImpl; which interfaces it accepts and what it
        // throws for an unknown one are decided there, not here.
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws PropertyException
    {
        // Pass-through to the superclass, where property names and the PropertyException cases are
        // handled.
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        // Pass-through as well; nothing is stored in this class.
        super.setProperty(name, value);
    }

    /**
     * Create an instance of WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.WmsServerConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType createWebMapClientConfigurationTypeWmsServiceConfigurationTypeWmsServerConfigurationType()
        throws JAXBException
    {
        // Constructs the implementation with new instead of going through newInstance or
        // defaultImplementations. Renaming an implementation class therefore requires editing both
        // this call and its map entry at the top of the class.
        return ((WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.WmsServerConfigurationTypeImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.ArcImsServiceConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.ArcImsServiceConfigurationType createWebMapClientConfigurationTypeArcImsServiceConfigurationType()
        throws JAXBException
    {
        // setArcImsServiceConfiguration accepts only IArcImsServiceConfiguration, and this bare
        // Type result does not implement it, so it cannot be passed there; the I-prefixed variant
        // created further down can.
        return ((WebMapClientConfigurationType.ArcImsServiceConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType createWebMapClientConfigurationType()
        throws JAXBException
    {
        // Bare root content. Its interface does not extend javax.xml.bind.Element and is not the
        // one registered in rootTagMap.
        return ((WebMapClientConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration
     * 
     * @return WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.IArcImsServerConfigurationImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration createWebMapClientConfigurationTypeArcImsServiceConfigurationTypeIArcImsServerConfiguration()
        throws JAXBException
    {
        // Element form of one ArcIMS server entry. The result implements both
        // javax.xml.bind.Element and ArcImsServerConfigurationType, so it carries the url and
        // printname accessors.
        return ((WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.IArcImsServerConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.WmsServiceConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.WmsServiceConfigurationType createWebMapClientConfigurationTypeWmsServiceConfigurationType()
        throws JAXBException
    {
        // setWmsServiceConfiguration takes IWmsServiceConfiguration, so this plain Type result
        // does not fit there; the element variant comes from
        // createWebMapClientConfigurationTypeIWmsServiceConfiguration.
        return ((WebMapClientConfigurationType.WmsServiceConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl());
    }

    /**
     * Create an instance of IWebMapClientConfiguration
     * 
     * @return IWebMapClientConfigurationImpl
     * @throws JAXBException
     */
    public IWebMapClientConfiguration createIWebMapClientConfiguration()
        throws JAXBException
    {
        // Root element object, the type registered under the webMapClientConfiguration QName. It
        // combines javax.xml.bind.Element with the root accessors for the ArcIMS, WMS and WFS
        // blocks and the menu-item flag.
        return ((IWebMapClientConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.IWebMapClientConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.IArcImsServiceConfiguration
     * 
     * @return WebMapClientConfigurationTypeImpl.IArcImsServiceConfigurationImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.IArcImsServiceConfiguration createWebMapClientConfigurationTypeIArcImsServiceConfiguration()
        throws JAXBException
    {
        // Element form accepted by setArcImsServiceConfiguration on the root.
        return ((WebMapClientConfigurationType.IArcImsServiceConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.IArcImsServiceConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration
     * 
     * @return WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.IWfsServerConfigurationImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration createWebMapClientConfigurationTypeWfsServiceConfigurationTypeIWfsServerConfiguration()
        throws JAXBException
    {
        // Element form of one WFS server entry, with the same url and printname accessors as the
        // WMS and ArcIMS server types.
        return ((WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.IWfsServerConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.WfsServerConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType createWebMapClientConfigurationTypeWfsServiceConfigurationTypeWfsServerConfigurationType()
        throws JAXBException
    {
        // Content-only WFS server object, without the Element interface that the
        // IWfsServerConfiguration variant above adds.
        return ((WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.WfsServerConfigurationTypeImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.WfsServiceConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.WfsServiceConfigurationType createWebMapClientConfigurationTypeWfsServiceConfigurationType()
        throws JAXBException
    {
        // WFS service content is the only one of the three service types that also carries a
        // maxFeatureCount, held as a BigInteger.
        return ((WebMapClientConfigurationType.WfsServiceConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.IWfsServiceConfiguration
     * 
     * @return WebMapClientConfigurationTypeImpl.IWfsServiceConfigurationImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.IWfsServiceConfiguration createWebMapClientConfigurationTypeIWfsServiceConfiguration()
        throws JAXBException
    {
        // Element form accepted by setWfsServiceConfiguration on the root.
        return ((WebMapClientConfigurationType.IWfsServiceConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.IWfsServiceConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.IWmsServiceConfiguration
     * 
     * @return WebMapClientConfigurationTypeImpl.IWmsServiceConfigurationImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.IWmsServiceConfiguration createWebMapClientConfigurationTypeIWmsServiceConfiguration()
        throws JAXBException
    {
        // Element form accepted by setWmsServiceConfiguration on the root.
        return ((WebMapClientConfigurationType.IWmsServiceConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.IWmsServiceConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration
     * 
     * @return WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.IWmsServerConfigurationImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration createWebMapClientConfigurationTypeWmsServiceConfigurationTypeIWmsServerConfiguration()
        throws JAXBException
    {
        // Element form of one WMS server entry, pairing javax.xml.bind.Element with
        // WmsServerConfigurationType.
        return ((WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.IWmsServerConfigurationImpl());
    }

    /**
     * Create an instance of WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType
     * 
     * @return WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.ArcImsServerConfigurationTypeImpl
     * @throws JAXBException
     */
    public WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType createWebMapClientConfigurationTypeArcImsServiceConfigurationTypeArcImsServerConfigurationType()
        throws JAXBException
    {
        // Last of the fourteen create methods, one per defaultImplementations entry. Keeping that
        // one-to-one pairing means a new generated interface needs both a map entry and a method
        // here.
        return ((WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType) new de.gallanix.gis.webmapclient.config.generated.impl.WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.ArcImsServerConfigurationTypeImpl());
    }

}
