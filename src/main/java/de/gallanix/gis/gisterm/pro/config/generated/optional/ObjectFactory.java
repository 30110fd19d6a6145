package de.gallanix.gis.gisterm.pro.config.generated.optional;

import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.IGisTermProConfigurationImpl;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.JAXBVersion;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.GrammarInfo;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

	/**
	 * Caches the information about default derived classes.
	 *
	 */
	private static HashMap defaultImplementations = new HashMap(16,0.75f);
	static { 
		// Keys are content interfaces and values are implementation class names held as strings.
		// Nested classes are written with $, the binary name form, not the dotted source form, so
		// keep that form when editing.
		defaultImplementations.put(GistermProConfigurationType.class,"de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl");
		defaultImplementations.put(GistermProConfigurationType.ViewType.TuningType.class,"de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl$ViewTypeImpl$TuningTypeImpl");
		defaultImplementations.put(GistermProConfigurationType.ViewType.class,"de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl$ViewTypeImpl");
		defaultImplementations.put(GistermProConfigurationType.IGisTermProViewConfiguration.class,"de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl$IGisTermProViewConfigurationImpl");
		defaultImplementations.put(IGisTermProConfiguration.class,"de.gallanix.gis.gisterm.pro.config.generated.optional.impl.IGisTermProConfigurationImpl");
	}


	/**
	 * The root element gistermProConfiguration is registered with no namespace URI, and the map
	 * holds exactly one root.
	 */
	private static HashMap rootTagMap = new HashMap();
	static { 
		rootTagMap.put(new QName("","gistermProConfiguration"), IGisTermProConfiguration.class);
	}

	/**
	 * Static initializers run in text order, so both maps are already filled when this is built.
	 * Moving it above the static blocks would hand it empty maps.
	 */
	public final static GrammarInfo grammarInfo =new GrammarInfoImpl(
		rootTagMap,
		defaultImplementations,
		ObjectFactory.class);



	/**
	 * Public constructor which allows indirect creation of schema derived content objects.
	 */
	public ObjectFactory() {
		// All instances share the one static grammarInfo.
		super(grammarInfo);
	}

    public static final Class version = JAXBVersion.class;


	/**
	 * These overrides only delegate to the superclass.
	 */
	@Override
	public Object newInstance( Class javaContentInterface ) throws JAXBException 
	{
		return super.newInstance(javaContentInterface);
	} 

	@Override
	public Object getProperty( String name ) throws PropertyException 
	{
		return super.getProperty(name);
	}

	@Override
	public void setProperty( String name, Object value ) throws PropertyException 
	{
		super.setProperty(name,value);
	}



	/**
	 * Create an instance of Java content interface GistermProConfigurationType by invoking the default constructor of 
	 * de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl.
	 */
	public GistermProConfigurationType createGistermProConfigurationType() throws JAXBException
	{
		// Constructs the implementation directly, without looking it up in defaultImplementations.
		return new GistermProConfigurationTypeImpl();
	}



	/**
	 * Create an instance of Java content interface TuningType by invoking the default constructor of 
	 * de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl$ViewTypeImpl$TuningTypeImpl.
	 */
	public GistermProConfigurationType.ViewType.TuningType createGistermProConfigurationTypeViewTypeTuningType() throws JAXBException
	{
		return new GistermProConfigurationTypeImpl.ViewTypeImpl.TuningTypeImpl();
	}



	/**
	 * Create an instance of Java content interface ViewType by invoking the default constructor of 
	 * de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl$ViewTypeImpl.
	 */
	public GistermProConfigurationType.ViewType createGistermProConfigurationTypeViewType() throws JAXBException
	{
		return new GistermProConfigurationTypeImpl.ViewTypeImpl();
	}



	/**
	 * Create an instance of Java content interface IGisTermProViewConfiguration by invoking the default constructor of 
	 * de.gallanix.gis.gisterm.pro.config.generated.optional.impl.GistermProConfigurationTypeImpl$IGisTermProViewConfigurationImpl.
	 */
	public GistermProConfigurationType.IGisTermProViewConfiguration createGistermProConfigurationTypeIGisTermProViewConfiguration() throws JAXBException
	{
		return new GistermProConfigurationTypeImpl.IGisTermProViewConfigurationImpl();
	}



	/**
	 * Create an instance of Java content interface IGisTermProConfiguration by invoking the default constructor of 
	 * de.gallanix.gis.gisterm.pro.config.generated.optional.impl.IGisTermProConfigurationImpl.
	 */
	public IGisTermProConfiguration createIGisTermProConfiguration() throws JAXBException
	{
		// This creates the root element type that is mapped to gistermProConfiguration.
		return new IGisTermProConfigurationImpl();
	}


}
