/*
 * Acts as the JAXB context for the gistermConfiguration XML binding, and also as the factory for
 * its content objects. Two static maps describe the binding. One pairs each content interface with
 * the binary name of its implementation class. The other pairs the root element name with its
 * interface. Both are wrapped in one shared GrammarInfoImpl that every constructor hands to
 * DefaultJAXBContextImpl. The create methods bypass those maps and construct the implementation
 * classes directly, while newInstance, getProperty and setProperty simply delegate to the
 * superclass.
 */
package gis.gisterm.config.generated;

import gis.gisterm.config.generated.impl.runtime.DefaultJAXBContextImpl;
import gis.gisterm.config.generated.impl.runtime.GrammarInfo;
import gis.gisterm.config.generated.impl.runtime.GrammarInfoImpl;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

/**
 * Extending DefaultJAXBContextImpl makes an ObjectFactory instance usable as the JAXB context
 * itself. Its state lives entirely in the static fields, so every instance shares the same grammar
 * description.
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Maps content interface Class objects to implementation class names, held as strings rather
     * than Class references. The capacity of 51 at load factor 0.75 gives a resize threshold of
     * about 38, which fits the 37 entries added in the static block without a rehash.
     */
    private static java.util.HashMap defaultImplementations =
        new java.util.HashMap(51, 0.75F);
    /**
     * Maps an XML root element QName to the content interface that represents it. The static block
     * registers a single entry here.
     */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /**
     * Static initialisers run in textual order, so this GrammarInfoImpl is built while both maps
     * are still empty; the static block fills them afterwards. Keep these declarations above the
     * static block, because the maps must already exist when they are passed in here. Being
     * public, static and final, this one object is shared by every ObjectFactory constructed.
     */
    public static final GrammarInfo grammarInfo =
        new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static java.lang.Class version = (gis.gisterm.config.generated.impl.JAXBVersion.class);

    static {
        // Values use binary class names, with '$' separating nested classes (for example
        // "...GistermConfigurationTypeImpl$GeneralTypeImpl"). That is the form Class.forName
        // accepts, whereas source code writes the same class with dots. Entry order has no effect,
        // since the container is a HashMap. When a content interface is added, it needs an entry
        // here and a matching create method below.
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GeneralTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.IGuiConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$IGuiConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IFeatureCollectionTuningConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GuiType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GuiTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.OracleSpatialType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$OracleSpatialTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.PresentationType.LogoType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$PresentationTypeImpl$LogoTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$IRipsConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.IPresentationConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$IPresentationConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$IOracleSpatialConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.IGIStermServerConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$IGIStermServerConfigurationImpl");
        // IHostConfiguration is a top-level interface in this package rather than one nested in
        // GistermConfigurationType. Its implementation therefore has a plain name with no '$'.
        defaultImplementations.put(gis.gisterm.config.generated.IHostConfiguration.class, "gis.gisterm.config.generated.impl.IHostConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$IInternalGISAdaptersConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$ITuningConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.DefaultMapType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$DefaultMapTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IDisplayTuningConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.ExtensionsType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$ExtensionsTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.CapabilitiesType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$CapabilitiesTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$ICapabilitiesTuningConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.PresentationType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$PresentationTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.RIPSType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$RIPSTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.DisplayType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$DisplayTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.PresentationType.ILogoConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$PresentationTypeImpl$ILogoConfigurationImpl");
        // IGIStermConfiguration is the other top-level interface here. It is also the type that
        // rootTagMap pairs with the gistermConfiguration element.
        defaultImplementations.put(gis.gisterm.config.generated.IGIStermConfiguration.class, "gis.gisterm.config.generated.impl.IGIStermConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IRestrictionTuningConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.IGeneralConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$IGeneralConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.FeatureCollectionType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$FeatureCollectionTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.ImageCatalogType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$ImageCatalogTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.IExtensionsConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$IExtensionsConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IImageCatalogTuningConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.MapOutputType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$MapOutputTypeImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IDefaultMapConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$IDefaultMapConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$IMapOutputConfigurationImpl");
        defaultImplementations.put(gis.gisterm.config.generated.GistermConfigurationType.TuningType.RestrictionsType.class, "gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl$TuningTypeImpl$RestrictionsTypeImpl");
        // This is the only root element registered, so the grammar offers gistermConfiguration as
        // its single document root, bound to IGIStermConfiguration.
        rootTagMap.put(new QName("", "gistermConfiguration"), gis.gisterm.config.generated.IGIStermConfiguration.class);
    }

    /**
     * Java completes static initialisation before any instance is created. By the time this
     * constructor runs, both maps hold all their entries and grammarInfo is ready for the
     * superclass.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Delegates unchanged to DefaultJAXBContextImpl, which works from the grammarInfo supplied in
     * the constructor. Unlike the typed create methods below, the caller passes the content
     * interface as a Class and gets back a plain Object that must be cast.
     */
    @Override
    public java.lang.Object newInstance(java.lang.Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Delegates unchanged to the superclass, which decides which property names it recognises and
     * what it returns for them.
     */
    @Override
    public java.lang.Object getProperty(java.lang.String name)
        throws javax.xml.bind.PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Delegates unchanged to the superclass; this class keeps no property state of its own.
     */
    @Override
    public void setProperty(java.lang.String name, java.lang.Object value)
        throws javax.xml.bind.PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Every create method follows the same naming rule: "create", then the names of the enclosing
     * types from outermost inward, then the type itself. For example,
     * GistermConfigurationType.TuningType.DisplayType becomes
     * createGistermConfigurationTypeTuningTypeDisplayType. Each call builds a fresh, unconnected
     * object with its no-argument constructor, with no map lookup or reflection.
     */
    public GistermConfigurationType.GisTermServerType.InternalGISAdaptersType createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl();
    }

    /**
     * Returns a new GeneralTypeImpl, nested one level inside GistermConfigurationTypeImpl. The
     * defaultImplementations map pairs the same interface with
     * "...GistermConfigurationTypeImpl$GeneralTypeImpl".
     */
    public GistermConfigurationType.GeneralType createGistermConfigurationTypeGeneralType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GeneralTypeImpl();
    }

    /**
     * The interface and its implementation share the same nesting, so IGuiConfiguration resolves
     * to GistermConfigurationTypeImpl.IGuiConfigurationImpl.
     */
    public GistermConfigurationType.IGuiConfiguration createGistermConfigurationTypeIGuiConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.IGuiConfigurationImpl();
    }

    public GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration createGistermConfigurationTypeTuningTypeIFeatureCollectionTuningConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IFeatureCollectionTuningConfigurationImpl();
    }

    public GistermConfigurationType.GuiType createGistermConfigurationTypeGuiType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GuiTypeImpl();
    }

    public GistermConfigurationType.GisTermServerType createGistermConfigurationTypeGisTermServerType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl();
    }

    /**
     * The deepest nesting in this factory is three levels below GistermConfigurationTypeImpl. In
     * the map string, the dot path
     * GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.OracleSpatialTypeImpl appears with '$'
     * separators instead.
     */
    public GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.OracleSpatialType createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeOracleSpatialType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.OracleSpatialTypeImpl();
    }

    public GistermConfigurationType.PresentationType.LogoType createGistermConfigurationTypePresentationTypeLogoType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.PresentationTypeImpl.LogoTypeImpl();
    }

    /**
     * This sits beside OracleSpatialType and RIPSType under InternalGISAdaptersType. Renaming any
     * of these nested classes means updating both this constructor call and the corresponding
     * string key value in the static block.
     */
    public GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeIRipsConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IRipsConfigurationImpl();
    }

    public GistermConfigurationType.IPresentationConfiguration createGistermConfigurationTypeIPresentationConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.IPresentationConfigurationImpl();
    }

    public GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeIOracleSpatialConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IOracleSpatialConfigurationImpl();
    }

    /**
     * Returns a new IGIStermServerConfigurationImpl nested directly in
     * GistermConfigurationTypeImpl. Only the GisTermServerType children are nested one level
     * further down.
     */
    public GistermConfigurationType.IGIStermServerConfiguration createGistermConfigurationTypeIGIStermServerConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.IGIStermServerConfigurationImpl();
    }

    /**
     * Because IHostConfiguration is top-level, the naming rule yields only "create" plus the
     * interface name, with no enclosing type names.
     */
    public IHostConfiguration createIHostConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.IHostConfigurationImpl();
    }

    /**
     * This method is distinct from
     * createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersType above. The two return
     * different interfaces and construct different implementation classes, even though both sit
     * under GisTermServerTypeImpl.
     */
    public GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration createGistermConfigurationTypeGisTermServerTypeIInternalGISAdaptersConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.IInternalGISAdaptersConfigurationImpl();
    }

    public GistermConfigurationType.ITuningConfiguration createGistermConfigurationTypeITuningConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ITuningConfigurationImpl();
    }

    /**
     * Nested under GeneralTypeImpl, like MapOutputType and the two I-prefixed configuration types
     * created further down.
     */
    public GistermConfigurationType.GeneralType.DefaultMapType createGistermConfigurationTypeGeneralTypeDefaultMapType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.DefaultMapTypeImpl();
    }

    public GistermConfigurationType.TuningType.IDisplayTuningConfiguration createGistermConfigurationTypeTuningTypeIDisplayTuningConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IDisplayTuningConfigurationImpl();
    }

    public GistermConfigurationType.ExtensionsType createGistermConfigurationTypeExtensionsType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ExtensionsTypeImpl();
    }

    /**
     * CapabilitiesType and ICapabilitiesTuningConfiguration each have their own create method. The
     * same plain-type and I-prefixed pairing appears for FeatureCollection, Display, ImageCatalog
     * and the restriction types under TuningType.
     */
    public GistermConfigurationType.TuningType.CapabilitiesType createGistermConfigurationTypeTuningTypeCapabilitiesType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.CapabilitiesTypeImpl();
    }

    public GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration createGistermConfigurationTypeTuningTypeICapabilitiesTuningConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.ICapabilitiesTuningConfigurationImpl();
    }

    public GistermConfigurationType.PresentationType createGistermConfigurationTypePresentationType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.PresentationTypeImpl();
    }

    /**
     * The nested type name RIPSType differs in case from IRipsConfiguration, so the method names
     * keep those spellings exactly as the types declare them.
     */
    public GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.RIPSType createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeRIPSType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.RIPSTypeImpl();
    }

    public GistermConfigurationType.TuningType.DisplayType createGistermConfigurationTypeTuningTypeDisplayType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.DisplayTypeImpl();
    }

    public GistermConfigurationType.PresentationType.ILogoConfiguration createGistermConfigurationTypePresentationTypeILogoConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.PresentationTypeImpl.ILogoConfigurationImpl();
    }

    /**
     * Returns a new top-level configuration object, the type bound to the gistermConfiguration
     * root element. This gives a starting point when a configuration tree is built in code rather
     * than read from XML.
     */
    public IGIStermConfiguration createIGIStermConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.IGIStermConfigurationImpl();
    }

    /**
     * Constructs the outer implementation class that encloses most of the other implementation
     * classes this factory creates. Each call yields a separate, empty instance; child objects
     * from the other create methods are not attached to it here.
     */
    public GistermConfigurationType createGistermConfigurationType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl();
    }

    /**
     * Parent of the ten TuningType nested types that have create methods in this class. Callers
     * obtain those children through their own methods, not from this one.
     */
    public GistermConfigurationType.TuningType createGistermConfigurationTypeTuningType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl();
    }

    public GistermConfigurationType.TuningType.IRestrictionTuningConfiguration createGistermConfigurationTypeTuningTypeIRestrictionTuningConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IRestrictionTuningConfigurationImpl();
    }

    public GistermConfigurationType.IGeneralConfiguration createGistermConfigurationTypeIGeneralConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.IGeneralConfigurationImpl();
    }

    /**
     * Like every method here, the body cannot fail on a lookup, since it names the class directly.
     * A class missing at runtime would surface from the constructor call itself, not through the
     * declared JAXBException.
     */
    public GistermConfigurationType.TuningType.FeatureCollectionType createGistermConfigurationTypeTuningTypeFeatureCollectionType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.FeatureCollectionTypeImpl();
    }

    public GistermConfigurationType.TuningType.ImageCatalogType createGistermConfigurationTypeTuningTypeImageCatalogType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.ImageCatalogTypeImpl();
    }

    public GistermConfigurationType.IExtensionsConfiguration createGistermConfigurationTypeIExtensionsConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.IExtensionsConfigurationImpl();
    }

    public GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration createGistermConfigurationTypeTuningTypeIImageCatalogTuningConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IImageCatalogTuningConfigurationImpl();
    }

    /**
     * MapOutputType and IMapOutputConfiguration are separate interfaces with separate
     * implementations, even though both are nested inside GeneralTypeImpl.
     */
    public GistermConfigurationType.GeneralType.MapOutputType createGistermConfigurationTypeGeneralTypeMapOutputType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.MapOutputTypeImpl();
    }

    public GistermConfigurationType.GeneralType.IDefaultMapConfiguration createGistermConfigurationTypeGeneralTypeIDefaultMapConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.IDefaultMapConfigurationImpl();
    }

    public GistermConfigurationType.GeneralType.IMapOutputConfiguration createGistermConfigurationTypeGeneralTypeIMapOutputConfiguration()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.IMapOutputConfigurationImpl();
    }

    /**
     * The last create method. Any new nested type under TuningType needs a method here that
     * follows the naming rule, plus a matching defaultImplementations entry that uses the '$' form
     * of the same class name.
     */
    public GistermConfigurationType.TuningType.RestrictionsType createGistermConfigurationTypeTuningTypeRestrictionsType()
        throws JAXBException
    {
        return new gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.TuningTypeImpl.RestrictionsTypeImpl();
    }

}
