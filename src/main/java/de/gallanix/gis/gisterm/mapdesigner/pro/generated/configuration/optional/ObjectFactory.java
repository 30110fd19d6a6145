/*
 * Acts as both the JAXB context and the factory for the map designer configuration types. A static
 * block fills two shared tables before any instance is built: defaultImplementations pairs each
 * content interface with the name of its implementation class, and rootTagMap pairs the
 * unqualified root tag mapDesignerConfiguration with the module configuration interface. Both
 * tables go into one static GrammarInfoImpl, which every constructor call hands to
 * DefaultJAXBContextImpl. The create methods build implementation objects directly with new, while
 * newInstance, getProperty and setProperty only delegate to the superclass.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.GrammarInfo;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Keys are interface classes and values are fully qualified implementation class names as
     * strings. With capacity 16 and load factor 0.75 the resize threshold is 16 * 0.75 = 12, so
     * the eleven entries put below fit without a rehash.
     */
    private static HashMap defaultImplementations = new HashMap(16, 0.75F);
    /**
     * Maps a root element QName to the interface class registered for it; the static block puts
     * exactly one entry here.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static initialisers run in textual order, so this object is constructed while both maps are
     * still empty, before the static block below adds any entries.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    /**
     * Public constant holding the JAXBVersion class literal from the impl package.
     */
    public final static Class version = (de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.JAXBVersion.class);

    static {
        // Nested interfaces of MapDesignerConfigurationType map to nested classes of
        // MapDesignerConfigurationTypeImpl, written in the binary form Outer$Inner that
        // Class.forName expects rather than the dotted source form.
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.IFileAccessConfiguration.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$IFileAccessConfigurationImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.EmptyType.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.EmptyTypeImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$IMapDesignerPrintFormatConfigurationImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$PrintFormatsTypeImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.SnapConfigurationType.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$SnapConfigurationTypeImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.IPageSizeLimitationConfiguration.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$IPageSizeLimitationConfigurationImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PageConfigurationType.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$PageConfigurationTypeImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.IMapDesignerModuleConfiguration.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.IMapDesignerModuleConfigurationImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.FileAccessConfigurationType.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$FileAccessConfigurationTypeImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.ISnappingConfiguration.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl$ISnappingConfigurationImpl");
        defaultImplementations.put((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.class), "de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl");
        // The namespace URI is empty, so only an unqualified mapDesignerConfiguration element
        // matches this key, because QName equality compares both the namespace URI and the local
        // part.
        rootTagMap.put(new QName("", "mapDesignerConfiguration"), de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.IMapDesignerModuleConfiguration.class);
    }

    /**
     * Every instance shares the one static grammarInfo, so all contexts created here see the same
     * two tables.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Passes the call unchanged to DefaultJAXBContextImpl and adds no behaviour of its own.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Passes the property lookup unchanged to the superclass, including any PropertyException it
     * raises.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Passes the property assignment unchanged to the superclass.
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method returns a new object built with new rather than looked up in
     * defaultImplementations, and each names the same class as the table entry for its interface,
     * so the table and the method must change together.
     */
    public MapDesignerConfigurationType.IFileAccessConfiguration createMapDesignerConfigurationTypeIFileAccessConfiguration()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.IFileAccessConfigurationImpl();
    }

    /**
     * The result has no members of its own; it is the value type of every property in
     * PrintFormatsType, such as setPDF or setPrinter.
     */
    public EmptyType createEmptyType()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.EmptyTypeImpl();
    }

    /**
     * Element form of the print formats; createMapDesignerConfigurationTypePrintFormatsType
     * returns the same content without the Element interface.
     */
    public MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration createMapDesignerConfigurationTypeIMapDesignerPrintFormatConfiguration()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.IMapDesignerPrintFormatConfigurationImpl();
    }

    public MapDesignerConfigurationType.PrintFormatsType createMapDesignerConfigurationTypePrintFormatsType()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl();
    }

    public MapDesignerConfigurationType.SnapConfigurationType createMapDesignerConfigurationTypeSnapConfigurationType()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.SnapConfigurationTypeImpl();
    }

    /**
     * Element form of the page limits, built from PageConfigurationType with Element added.
     */
    public MapDesignerConfigurationType.IPageSizeLimitationConfiguration createMapDesignerConfigurationTypeIPageSizeLimitationConfiguration()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl();
    }

    public MapDesignerConfigurationType.PageConfigurationType createMapDesignerConfigurationTypePageConfigurationType()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl();
    }

    /**
     * Builds the interface that rootTagMap registers for the mapDesignerConfiguration root tag.
     */
    public IMapDesignerModuleConfiguration createIMapDesignerModuleConfiguration()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.IMapDesignerModuleConfigurationImpl();
    }

    public MapDesignerConfigurationType.FileAccessConfigurationType createMapDesignerConfigurationTypeFileAccessConfigurationType()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl();
    }

    /**
     * Element form of the snap settings, built from SnapConfigurationType with Element added.
     */
    public MapDesignerConfigurationType.ISnappingConfiguration createMapDesignerConfigurationTypeISnappingConfiguration()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl.ISnappingConfigurationImpl();
    }

    /**
     * Returns the plain content type, which is not an Element;
     * createIMapDesignerModuleConfiguration gives the root element form of the same content.
     */
    public MapDesignerConfigurationType createMapDesignerConfigurationType()
        throws JAXBException
    {
        return new de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.MapDesignerConfigurationTypeImpl();
    }

}
