/*
 * JAXB context and object factory for the configuration types in this package. At class
 * initialization, two static maps are built and handed to one shared GrammarInfoImpl. One map
 * links each interface to the name of its implementation class, and the other links the root
 * element name to its interface. Every ObjectFactory instance passes that GrammarInfoImpl to
 * DefaultJAXBContextImpl. The create methods instantiate implementation classes directly, while
 * newInstance, getProperty and setProperty only call the superclass.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional;

import de.gallanix.gis.sdo.edit.config.generated.optional.impl.ISdoEditModuleConfigurationImpl;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.JAXBVersion;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.SdoEditConfigurationTypeImpl;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.WorldBoxTypeImpl;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.DefaultJAXBContextImpl;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.GrammarInfo;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.GrammarInfoImpl;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

	/**
	 * Keys are interface classes and values are fully qualified implementation class names stored
	 * as strings, not Class objects.
	 */
	private static java.util.HashMap defaultImplementations = new java.util.HashMap<Object, Object>(
			16, (float) 0.75);
	/**
	 * Holds the single root mapping from the element name sdoEditConfiguration, in the empty
	 * namespace, to ISdoEditModuleConfiguration.
	 */
	private static java.util.HashMap rootTagMap = new java.util.HashMap<Object, Object>();

	/**
	 * Static initializers run in textual order, so this object is built before the static block
	 * fills the two maps; it sees their entries only through the references it was given.
	 */
	public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);

    public static final Class version = JAXBVersion.class;

	static {
		// The nested IThemeWorldBox interface is mapped to the binary name of its nested
		// implementation class, using the $ separator.
		defaultImplementations
				.put(SdoEditConfigurationType.IThemeWorldBox.class,
						"de.gallanix.gis.sdo.edit.config.generated.optional.impl.SdoEditConfigurationTypeImpl$IThemeWorldBoxImpl");
		defaultImplementations
				.put(SdoEditConfigurationType.class,
						"de.gallanix.gis.sdo.edit.config.generated.optional.impl.SdoEditConfigurationTypeImpl");
		defaultImplementations
				.put(ISdoEditModuleConfiguration.class,
						"de.gallanix.gis.sdo.edit.config.generated.optional.impl.ISdoEditModuleConfigurationImpl");
		defaultImplementations
				.put(WorldBoxType.class,
						"de.gallanix.gis.sdo.edit.config.generated.optional.impl.WorldBoxTypeImpl");

		// The empty first argument puts the root element in no namespace, so a document root only
		// matches if it has no namespace.
		rootTagMap.put(new QName("", "sdoEditConfiguration"),
				ISdoEditModuleConfiguration.class);
	}

	/**
	 * All instances share the one static grammarInfo, so every context built here is backed by the
	 * same maps.
	 */
	public ObjectFactory() {
		super(grammarInfo);
	}

	public java.lang.Object newInstance(java.lang.Class javaContentInterface)
			throws JAXBException {
		return super.newInstance(javaContentInterface);
	}

	public java.lang.Object getProperty(java.lang.String name)
			throws javax.xml.bind.PropertyException {
		return super.getProperty(name);
	}

	public void setProperty(java.lang.String name, java.lang.Object value)
			throws javax.xml.bind.PropertyException {
		super.setProperty(name, value);
	}

	/**
	 * Each create method constructs its implementation class directly and does not consult
	 * defaultImplementations.
	 */
	public SdoEditConfigurationType.IThemeWorldBox createSdoEditConfigurationTypeIThemeWorldBox()
			throws javax.xml.bind.JAXBException {
		return new SdoEditConfigurationTypeImpl.IThemeWorldBoxImpl();
	}

	public SdoEditConfigurationType createSdoEditConfigurationType()
			throws javax.xml.bind.JAXBException {
		return new SdoEditConfigurationTypeImpl();
	}

	public ISdoEditModuleConfiguration createISdoEditModuleConfiguration()
			throws javax.xml.bind.JAXBException {
		return new ISdoEditModuleConfigurationImpl();
	}

	public WorldBoxType createWorldBoxType() throws javax.xml.bind.JAXBException {
		return new WorldBoxTypeImpl();
	}

}
