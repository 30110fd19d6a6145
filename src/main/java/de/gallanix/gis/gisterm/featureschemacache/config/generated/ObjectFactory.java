/*
 * Serves as both the JAXB context and the object factory for the configuration binding. Two static
 * maps feed the shared grammarInfo that every instance passes to its base context. One map goes
 * from each interface to its implementation class name, and the other goes from the root element
 * name to the root interface. The create methods build implementation objects directly.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated;

import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.FeatureSchemaCacheConfigurationTypeImpl;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.IFeatureSchemaCacheConfigurationImpl;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.JAXBVersion;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.GrammarInfo;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    private static HashMap defaultImplementations = new HashMap(16, 0.75F);
    private static HashMap rootTagMap = new HashMap();
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = JAXBVersion.class;

    static {
        defaultImplementations.put(IFeatureSchemaCacheConfiguration.class, "de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.IFeatureSchemaCacheConfigurationImpl");
        defaultImplementations.put(FeatureSchemaCacheConfigurationType.class, "de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.FeatureSchemaCacheConfigurationTypeImpl");
    }

    static  {
        // Only an unqualified featureSchemaCacheConfiguration element is registered as a document
        // root, and it binds to IFeatureSchemaCacheConfiguration.
        rootTagMap.put(new QName("", "featureSchemaCacheConfiguration"), IFeatureSchemaCacheConfiguration.class);
    }

    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Delegates unchanged to the base context, as getProperty and setProperty below also do.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Instantiates the implementation class directly rather than looking it up through
     * defaultImplementations.
     */
    public IFeatureSchemaCacheConfiguration createIFeatureSchemaCacheConfiguration()
        throws JAXBException
    {
        return new IFeatureSchemaCacheConfigurationImpl();
    }

    public FeatureSchemaCacheConfigurationType createFeatureSchemaCacheConfigurationType()
        throws JAXBException
    {
        return new FeatureSchemaCacheConfigurationTypeImpl();
    }

}
