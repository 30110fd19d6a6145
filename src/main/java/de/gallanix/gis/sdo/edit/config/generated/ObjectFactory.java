package de.gallanix.gis.sdo.edit.config.generated;

import de.gallanix.gis.sdo.edit.config.generated.impl.ISdoEditModuleConfigurationImpl;
import de.gallanix.gis.sdo.edit.config.generated.impl.JAXBVersion;
import de.gallanix.gis.sdo.edit.config.generated.impl.SdoEditConfigurationTypeImpl;
import de.gallanix.gis.sdo.edit.config.generated.impl.WorldBoxTypeImpl;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.GrammarInfo;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * <p>This class contains factory methods for each 
 *       Java content interface and Java element interface 
 *       generated in the de.gallanix.gis.sdo.edit.config.generated package. 
 *       <p>An ObjectFactory allows you to programatically 
 *       construct new instances of the Java representation 
 *       for XML content. The Java representation of XML 
 *       content can consist of schema derived interfaces 
 *       and classes representing the binding of schema 
 *       type definitions, element declarations and model 
 *       groups.  Factory methods for each of these are 
 *       provided in this class.
 * 
 */
public class ObjectFactory extends DefaultJAXBContextImpl
{

    /**
     * This maps each content interface to its implementation class as a name string, not as a
     * Class reference.
     */
    private static HashMap defaultImplementations = new HashMap(16,((float) 0.75));
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static fields initialize in textual order, so both maps are still empty when grammarInfo is
     * built. The static block below fills them afterwards.
     */
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap,defaultImplementations,ObjectFactory.class);
    /**
     * This holds a class reference to JAXBVersion.
     */
    public static final Class version = (JAXBVersion.class);

    static {
        defaultImplementations.put(SdoEditConfigurationType.class, "de.gallanix.gis.sdo.edit.config.generated.impl.SdoEditConfigurationTypeImpl");
        defaultImplementations.put(WorldBoxType.class, "de.gallanix.gis.sdo.edit.config.generated.impl.WorldBoxTypeImpl");
        // The nested implementation is named by its binary name with '$', because the entry is a
        // class name string rather than a source reference.
        defaultImplementations.put(SdoEditConfigurationType.IThemeWorldBox.class, "de.gallanix.gis.sdo.edit.config.generated.impl.SdoEditConfigurationTypeImpl$IThemeWorldBoxImpl");
        defaultImplementations.put(ISdoEditModuleConfiguration.class, "de.gallanix.gis.sdo.edit.config.generated.impl.ISdoEditModuleConfigurationImpl");
        // The namespace URI is empty, so sdoEditConfiguration is recognised as the root only when
        // it has no namespace. It is the only root element.
        rootTagMap.put(new QName("", "sdoEditConfiguration"), ISdoEditModuleConfiguration.class);
    }

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.gallanix.gis.sdo.edit.config.generated
     * 
     */
    public ObjectFactory() {
        // Every ObjectFactory instance shares the same static grammarInfo and its maps.
        super(grammarInfo);
    }

    @Override
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        // The override only delegates to the superclass.
        return super.newInstance(javaContentInterface);
    }

    @Override
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    @Override
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Create a new <code></code> object. This is an instance of {@link de.gallanix.gis.sdo.edit.config.generated.SdoEditConfigurationType}. 
     * 
     * @return
     *     The new <code></code> instance. 
     * @throws JAXBException
     *     when an error was encountered in creating the object, for example due to an invalid configuration. 
     */
    public SdoEditConfigurationType createSdoEditConfigurationType()
        throws JAXBException
    {
        return new SdoEditConfigurationTypeImpl();
    }

    /**
     * Create a new <code></code> object. This is an instance of {@link de.gallanix.gis.sdo.edit.config.generated.WorldBoxType}. 
     * 
     * @return
     *     The new <code></code> instance. 
     * @throws JAXBException
     *     when an error was encountered in creating the object, for example due to an invalid configuration. 
     */
    public WorldBoxType createWorldBoxType()
        throws JAXBException
    {
        return new WorldBoxTypeImpl();
    }

    /**
     * Create a new <code></code> object. This is an instance of {@link de.gallanix.gis.sdo.edit.config.generated.SdoEditConfigurationType.IThemeWorldBox}. 
     * 
     * @return
     *     The new <code></code> instance. 
     * @throws JAXBException
     *     when an error was encountered in creating the object, for example due to an invalid configuration. 
     */
    public SdoEditConfigurationType.IThemeWorldBox createSdoEditConfigurationTypeIThemeWorldBox()
        throws JAXBException
    {
        return new SdoEditConfigurationTypeImpl.IThemeWorldBoxImpl();
    }

    /**
     * Create a new <code></code> object. This is an instance of {@link de.gallanix.gis.sdo.edit.config.generated.ISdoEditModuleConfiguration}. 
     * 
     * @return
     *     The new <code></code> instance. 
     * @throws JAXBException
     *     when an error was encountered in creating the object, for example due to an invalid configuration. 
     */
    public ISdoEditModuleConfiguration createISdoEditModuleConfiguration()
        throws JAXBException
    {
        return new ISdoEditModuleConfigurationImpl();
    }

}
