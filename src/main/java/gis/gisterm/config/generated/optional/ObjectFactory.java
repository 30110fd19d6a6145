/*
 * Builds a registry that says which class implements each generated configuration interface and
 * which root element maps to which interface, and hands it to the DefaultJAXBContextImpl base
 * through one shared GrammarInfo. During class initialization, two static maps are created and
 * wrapped with the factory class in grammarInfo. The static block then fills them, and every
 * instance is built on that same grammarInfo object. Each instance forwards newInstance,
 * getProperty and setProperty unchanged to the base context. A long run of create methods builds
 * each implementation object directly with its no-argument constructor.
 */
package gis.gisterm.config.generated.optional;

import gis.gisterm.config.generated.optional.impl.runtime.DefaultJAXBContextImpl;
import gis.gisterm.config.generated.optional.impl.runtime.GrammarInfo;

/**
 * Serves both as the binding context, through its base class, and as a factory for content
 * objects. The interface-to-class pairs in the static block and the constructor calls in the
 * create methods name the same implementation classes, and they have to be kept in step by hand.
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{
    /**
     * the default implementations of interfaces
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap(51, 0.75f);

    /**
     * Maps the qualified name of a top-level document element to the content interface for it. The
     * static block puts exactly one entry here, so gistermConfiguration is the only root element
     * this class registers.
     */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();

    /**
     * Static field initializers run in source order, so both maps already exist, though still
     * empty, when this constructor call receives them; the static block below fills them
     * afterwards. Moving the two map declarations below this field would pass null to
     * GrammarInfoImpl.
     */
    public final static GrammarInfo grammarInfo = new gis.gisterm.config.generated.optional.impl.runtime.GrammarInfoImpl(
            rootTagMap,
            defaultImplementations,
            ObjectFactory.class);

    /**
     * Public constant that exposes the JAXBVersion class object from the impl package. Evaluating
     * a class literal does not run that class's static initializer.
     */
    public final static java.lang.Class version = (gis.gisterm.config.generated
            .optional.impl.JAXBVersion.class);

    /**
     * Runs once, when the class is initialized, after every field initializer above. The 37 puts
     * stay below 51 × 0.75 = 38.25 entries, so the map never has to grow while it is being filled.
     * Each key is a different Class object; HashMap.put with a repeated key would silently replace
     * the earlier name.
     */
    static
    {
        // Values are class names held as strings, not Class objects, in binary form with '$'
        // before each nested class, the form Class.getName returns. For example,
        // GistermConfigurationTypeImpl$IGuiConfigurationImpl names IGuiConfigurationImpl nested in
        // GistermConfigurationTypeImpl. The compiler does not check these strings, so renaming an
        // implementation class leaves a stale entry here unless it is edited too.
        defaultImplementations.put(GistermConfigurationType.IGuiConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$IGuiConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl");
        // Three levels of nesting give three '$' separators: GistermConfigurationTypeImpl,
        // GisTermServerTypeImpl, InternalGISAdaptersTypeImpl, then
        // IOracleSpatialConfigurationImpl. This mirrors how the key interface is nested under
        // GistermConfigurationType.
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$IOracleSpatialConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.IDisplayTuningConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IDisplayTuningConfigurationImpl");
        // IHostConfiguration is a top-level interface of this package, so its implementation name
        // has no '$' and lies directly in the impl package.
        defaultImplementations.put(IHostConfiguration.class, "gis.gisterm.config.generated.optional.impl.IHostConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.IGIStermServerConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$IGIStermServerConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$IRipsConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.IPresentationConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$IPresentationConfigurationImpl");
        // The InternalGISAdaptersType key here and the IInternalGISAdaptersConfiguration key
        // further down each get their own entry and implementation class; one entry does not cover
        // the other.
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl");
        defaultImplementations.put(GistermConfigurationType.GeneralType.IDefaultMapConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$IDefaultMapConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.OracleSpatialType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$OracleSpatialTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IImageCatalogTuningConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.GuiType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GuiTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.IRestrictionTuningConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IRestrictionTuningConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.ExtensionsType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$ExtensionsTypeImpl");
        defaultImplementations.put(GistermConfigurationType.GeneralType.MapOutputType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$MapOutputTypeImpl");
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.RIPSType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$InternalGISAdaptersTypeImpl$RIPSTypeImpl");
        defaultImplementations.put(GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GisTermServerTypeImpl$IInternalGISAdaptersConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.ImageCatalogType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$ImageCatalogTypeImpl");
        defaultImplementations.put(GistermConfigurationType.PresentationType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$PresentationTypeImpl");
        defaultImplementations.put(GistermConfigurationType.IExtensionsConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$IExtensionsConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.GeneralType.DefaultMapType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$DefaultMapTypeImpl");
        defaultImplementations.put(GistermConfigurationType.PresentationType.LogoType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$PresentationTypeImpl$LogoTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl");
        defaultImplementations.put(GistermConfigurationType.ITuningConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$ITuningConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.PresentationType.ILogoConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$PresentationTypeImpl$ILogoConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.DisplayType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$DisplayTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$ICapabilitiesTuningConfigurationImpl");
        // The outer GistermConfigurationType maps to the enclosing implementation class itself.
        // The order of these puts carries no meaning, since no two keys are equal.
        defaultImplementations.put(GistermConfigurationType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl");
        defaultImplementations.put(GistermConfigurationType.GeneralType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GeneralTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.FeatureCollectionType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$FeatureCollectionTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.CapabilitiesType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$CapabilitiesTypeImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.RestrictionsType.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$RestrictionsTypeImpl");
        defaultImplementations.put(GistermConfigurationType.GeneralType.IMapOutputConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$GeneralTypeImpl$IMapOutputConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.IGeneralConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$IGeneralConfigurationImpl");
        defaultImplementations.put(GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration.class, "gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl$TuningTypeImpl$IFeatureCollectionTuningConfigurationImpl");
        // IGIStermConfiguration is the same interface the root-tag entry below points to, so the
        // root element's interface also has an implementation name registered here.
        defaultImplementations.put(IGIStermConfiguration.class, "gis.gisterm.config.generated.optional.impl.IGIStermConfigurationImpl");
        // Registers the single root element, a QName with local part gistermConfiguration built
        // from the two given strings, mapped to IGIStermConfiguration. QName equality compares
        // both namespace URI and local part, so a lookup has to use the same namespace string to
        // match.
        rootTagMap.put(new javax.xml.namespace.QName("", "gistermConfiguration"), gis.gisterm.config.generated.optional.IGIStermConfiguration.class);
    }

    /**
     * All ObjectFactory instances share one GrammarInfo object, and through it the two static maps
     * filled above.
     */
    public ObjectFactory()
    {
        // The JVM completes class initialization, static block included, before any constructor
        // runs, so grammarInfo is non-null here and both maps are already filled.
        super(grammarInfo);
    }

    /**
     * Forwards the requested content interface unchanged to the base context. Any lookup of its
     * implementation and any JAXBException come from DefaultJAXBContextImpl, not from code in this
     * class.
     */
    @Override
    public java.lang.Object newInstance(java.lang.Class javaContentInterface)
            throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Passes the property name straight to the base context and adds no properties of its own.
     */
    @Override
    public java.lang.Object getProperty(java.lang.String name)
            throws javax.xml.bind.PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Forwards name and value unchanged and keeps no state here, so a PropertyException can only
     * come from the base implementation.
     */
    @Override
    public void setProperty(java.lang.String name, java.lang.Object value)
            throws javax.xml.bind.PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method builds a new object on every call and caches nothing. The form new
     * Outer.Inner() with no enclosing instance compiles only for a static nested class, so the
     * result has no link to any GistermConfigurationTypeImpl object.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.IGuiConfiguration createGistermConfigurationTypeIGuiConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.IGuiConfigurationImpl();
    }

    /**
     * Building the server object does not, in this method, build the adapter objects nested under
     * it; those have their own create methods, such as the InternalGISAdaptersType one below.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType createGistermConfigurationTypeGisTermServerType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl();
    }

    /**
     * The dotted path
     * GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IOracleSpatialConfigurationImpl is the
     * source form of the '$'-separated name registered for this interface in the static block.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeIOracleSpatialConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IOracleSpatialConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.IDisplayTuningConfiguration createGistermConfigurationTypeTuningTypeIDisplayTuningConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IDisplayTuningConfigurationImpl();
    }

    /**
     * IHostConfiguration and its implementation are top-level types, so the class created here is
     * not nested inside GistermConfigurationTypeImpl.
     */
    public gis.gisterm.config.generated.optional.IHostConfiguration createIHostConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.IHostConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.IGIStermServerConfiguration createGistermConfigurationTypeIGIStermServerConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.IGIStermServerConfigurationImpl();
    }

    /**
     * The RIPS adapter has two create methods, this one for IRipsConfiguration and one below for
     * RIPSType, and each constructs a different implementation class; the Oracle spatial adapter
     * is split the same way.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeIRipsConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IRipsConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.IPresentationConfiguration createGistermConfigurationTypeIPresentationConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.IPresentationConfigurationImpl();
    }

    /**
     * Callers must catch or declare JAXBException because of this throws clause, even though the
     * body only invokes a no-argument constructor.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GeneralType.IDefaultMapConfiguration createGistermConfigurationTypeGeneralTypeIDefaultMapConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.IDefaultMapConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.OracleSpatialType createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeOracleSpatialType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.OracleSpatialTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration createGistermConfigurationTypeTuningTypeIImageCatalogTuningConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IImageCatalogTuningConfigurationImpl();
    }

    /**
     * GuiType and IGuiConfiguration are separate interfaces. This method constructs GuiTypeImpl,
     * while createGistermConfigurationTypeIGuiConfiguration constructs IGuiConfigurationImpl.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.GuiType createGistermConfigurationTypeGuiType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GuiTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration createGistermConfigurationTypeTuningTypeIRestrictionTuningConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IRestrictionTuningConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.ExtensionsType createGistermConfigurationTypeExtensionsType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.ExtensionsTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GeneralType.MapOutputType createGistermConfigurationTypeGeneralTypeMapOutputType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.MapOutputTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.RIPSType createGistermConfigurationTypeGisTermServerTypeInternalGISAdaptersTypeRIPSType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.RIPSTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration createGistermConfigurationTypeGisTermServerTypeIInternalGISAdaptersConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GisTermServerTypeImpl.IInternalGISAdaptersConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.ImageCatalogType createGistermConfigurationTypeTuningTypeImageCatalogType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.ImageCatalogTypeImpl();
    }

    /**
     * Builds only the PresentationTypeImpl object; the logo types nested under PresentationType
     * are created through their own methods further down.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.PresentationType createGistermConfigurationTypePresentationType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.PresentationTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.IExtensionsConfiguration createGistermConfigurationTypeIExtensionsConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.IExtensionsConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GeneralType.DefaultMapType createGistermConfigurationTypeGeneralTypeDefaultMapType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.DefaultMapTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.PresentationType.LogoType createGistermConfigurationTypePresentationTypeLogoType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.PresentationTypeImpl.LogoTypeImpl();
    }

    /**
     * TuningTypeImpl encloses ten of the implementation classes built here: display, image
     * catalog, restriction, capabilities and feature collection, each in an interface and a Type
     * form. That is more than any other nested implementation, and each one is created by its own
     * method.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType createGistermConfigurationTypeTuningType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.ITuningConfiguration createGistermConfigurationTypeITuningConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.ITuningConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.PresentationType.ILogoConfiguration createGistermConfigurationTypePresentationTypeILogoConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.PresentationTypeImpl.ILogoConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.DisplayType createGistermConfigurationTypeTuningTypeDisplayType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.DisplayTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration createGistermConfigurationTypeTuningTypeICapabilitiesTuningConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.ICapabilitiesTuningConfigurationImpl();
    }

    /**
     * GistermConfigurationTypeImpl, built here, also encloses 34 of the 37 implementation classes
     * this factory names; only IHostConfigurationImpl, IGIStermConfigurationImpl and itself lie
     * outside it.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType createGistermConfigurationType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GeneralType createGistermConfigurationTypeGeneralType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GeneralTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.FeatureCollectionType createGistermConfigurationTypeTuningTypeFeatureCollectionType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.FeatureCollectionTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.CapabilitiesType createGistermConfigurationTypeTuningTypeCapabilitiesType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.CapabilitiesTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.RestrictionsType createGistermConfigurationTypeTuningTypeRestrictionsType()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.RestrictionsTypeImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.GeneralType.IMapOutputConfiguration createGistermConfigurationTypeGeneralTypeIMapOutputConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.GeneralTypeImpl.IMapOutputConfigurationImpl();
    }

    public gis.gisterm.config.generated.optional.GistermConfigurationType.IGeneralConfiguration createGistermConfigurationTypeIGeneralConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.IGeneralConfigurationImpl();
    }

    /**
     * This method, like the others, takes no arguments and sets no values on the new object it
     * returns.
     */
    public gis.gisterm.config.generated.optional.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration createGistermConfigurationTypeTuningTypeIFeatureCollectionTuningConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.GistermConfigurationTypeImpl.TuningTypeImpl.IFeatureCollectionTuningConfigurationImpl();
    }

    /**
     * Returns an object of the interface that the static block registers for the
     * gistermConfiguration root element, built as IGIStermConfigurationImpl, the class named for
     * that interface in defaultImplementations.
     */
    public gis.gisterm.config.generated.optional.IGIStermConfiguration createIGIStermConfiguration()
            throws javax.xml.bind.JAXBException
    {
        return new gis.gisterm.config.generated.optional.impl.IGIStermConfigurationImpl();
    }
}
