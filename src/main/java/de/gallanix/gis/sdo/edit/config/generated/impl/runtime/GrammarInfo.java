/*
 * Interface for grammar lookups keyed by namespace URI and local name: it builds an unmarshaller
 * for an element, maps an element to a root class, and casts objects to serializable or
 * validatable forms.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

public interface GrammarInfo {
	UnmarshallingEventHandler createUnmarshaller(String uri, String local,
			UnmarshallingContext context);

	Class getRootElement(String uri, String local);

	String[] getProbePoints();

	boolean recognize(String uri, String local);

	Class getDefaultImplementation(Class iface);

	/**
	 * Declared to throw JAXBException, so callers must handle a failure to obtain the MSV grammar.
	 */
	Grammar getGrammar() throws JAXBException;
	XMLSerializable castToXMLSerializable(Object obj);
	ValidatableObject castToValidatableObject(Object obj);
}
