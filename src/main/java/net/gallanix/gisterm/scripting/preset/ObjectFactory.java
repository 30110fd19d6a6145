package net.gallanix.gisterm.scripting.preset;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the net.gallanix.gisterm.scripting.preset package
 * .
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: net.gallanix.gisterm.scripting.preset
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of
	 * {@link PresetValueLists.PresetValueList }
	 * 
	 */
	public PresetValueLists.PresetValueList createPresetValueListsPresetValueList() {
		// The nested entry has its own factory method; its attributeName and script fields start
		// null until set.
		return new PresetValueLists.PresetValueList();
	}

	/**
	 * Create an instance of {@link PresetValueLists }
	 * 
	 */
	public PresetValueLists createPresetValueLists() {
		// A new instance has no entry list yet, so isSetPresetValueList is false until an entry is
		// added.
		return new PresetValueLists();
	}

}
