package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional;

import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.IActionDescriptionImpl;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.IGisTermProConfigurableActionsModuleConfigurationImpl;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.JAXBVersion;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.GrammarInfo;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * JAXB content factory for the <CODE>de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional</CODE> package. This class provides methods for creating instances of schema derived classes and
 * classes that represent schemas content model.
 * <p>
 * There are two fundamentally different ways to obtain an instance of a JAXB schema-derived class:
 * <ol>
 * <li>
 * Using the <tt>new</tt> operator like normal Java classes.
 * <li>
 * Through the various <tt>createXXX</tt> methods implemented in this class.
 * </ol>
 * <p>
 * Most of derived interfaces do not have the first type of constructors (normal constructors) because how interfaces and content model/class model relationship is designed in the XML Schema, in general there
 * is no way to instantiate them just like Java interfaces.
 * 
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Maps each content interface to the name of its implementation class. Capacity 16 at load
     * factor 0.75 holds 12 entries before a resize; five are used. This must stay declared above
     * the static block, which reads it by simple name.
     */
    private static HashMap defaultImplementations = new HashMap(16, 0.75F);
    /**
     * Root element name to interface. Like defaultImplementations, it must be declared before the
     * static block that fills it.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static initializers run in textual order. Both maps are therefore still empty when
     * GrammarInfoImpl is built here, and the static block below fills them afterwards.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, (ObjectFactory.class));
    public final static Class version = (JAXBVersion.class);

    static {
        // Values are class names as strings. Nested classes use the binary '$' form that
        // Class.forName accepts, and the compiler does not check them, so a renamed class needs
        // this string changed too.
        defaultImplementations.put((ConfigurationType.ToolBarActionsType.class), "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl$ToolBarActionsTypeImpl");
        defaultImplementations.put((ConfigurationType.IToolBarActionList.class), "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl$IToolBarActionListImpl");
        defaultImplementations.put((ConfigurationType.class), "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl");
        defaultImplementations.put((IActionDescription.class), "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.IActionDescriptionImpl");
        defaultImplementations.put((IGisTermProConfigurableActionsModuleConfiguration.class), "de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.IGisTermProConfigurableActionsModuleConfigurationImpl");
        // Only this root tag is registered, so only "configuration" maps to a root type here. The
        // other interfaces are registered only as nested content.
        rootTagMap.put(new QName("", "configuration"), (IGisTermProConfigurableActionsModuleConfiguration.class));
    }

    /**
     * Every instance shares the single static grammarInfo and the maps behind it.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Creates a new instance of the specified interface.
     * <p>
     * Theoretically, JAXB does not put any restriction to content objects, which means they (objects) are allowed not to implement any interfaces. This JAXB implementation assumes that content objects always
     * implement interfaces.
     * <p>
     * This method throws {@link javax.xml.bind.JAXBException} if this {@link JAXBContext} does not know how to instantiate objects implements the specified interface. In other words, if the interface
     * represents something outside the schema defined by the schema that is used to generate this JAXBContext.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        // Interfaces without an entry in defaultImplementations are outside this grammar.
        return (super.newInstance(javaContentInterface));
    }

    /**
     * Gets a particular property of the marshaller.
     * <p>
     * See {@link JAXBContext#getProperty} for the details of the behavior.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return (super.getProperty(name));
    }

    /**
     * Sets a particular property of the marshaller.
     * <p>
     * See {@link JAXBContext#setProperty} for the details of the behavior.
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Create an instance of {@link ConfigurationType.ToolBarActionsType}
     * 
     * @throws JAXBException
     * 
     */
    public ConfigurationType.ToolBarActionsType createConfigurationTypeToolBarActionsType()
        throws JAXBException
    {
        // Constructs the class directly instead of going through defaultImplementations. A renamed
        // implementation must be changed both here and in the string map.
        return new ConfigurationTypeImpl.ToolBarActionsTypeImpl();
    }

    /**
     * Create an instance of {@link ConfigurationType.IToolBarActionList}
     * 
     * @throws JAXBException
     * 
     */
    public ConfigurationType.IToolBarActionList createConfigurationTypeIToolBarActionList()
        throws JAXBException
    {
        // This is the element form; it has a different implementation from ToolBarActionsTypeImpl
        // above.
        return new ConfigurationTypeImpl.IToolBarActionListImpl();
    }

    /**
     * Create an instance of {@link ConfigurationType}
     * 
     * @throws JAXBException
     * 
     */
    public ConfigurationType createConfigurationType()
        throws JAXBException
    {
        return new ConfigurationTypeImpl();
    }

    /**
     * Create an instance of {@link IActionDescription}
     * 
     * @throws JAXBException
     * 
     */
    public IActionDescription createIActionDescription()
        throws JAXBException
    {
        return new IActionDescriptionImpl();
    }

    /**
     * Create an instance of {@link IGisTermProConfigurableActionsModuleConfiguration}
     * 
     * @throws JAXBException
     * 
     */
    public IGisTermProConfigurableActionsModuleConfiguration createIGisTermProConfigurableActionsModuleConfiguration()
        throws JAXBException
    {
        // Same interface that the root "configuration" tag maps to in rootTagMap.
        return new IGisTermProConfigurableActionsModuleConfigurationImpl();
    }

}
