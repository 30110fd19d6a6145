package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

/**
 * implemented by generated grammar infomation class.
 * 
 * this is an interface for hidden classes.
 */
public interface GrammarInfo {
	/**
	 * Each lookup here takes an element's namespace URI and local name, and never a prefixed
	 * qualified name.
	 */
	UnmarshallingEventHandler createUnmarshaller(String uri, String local, UnmarshallingContext context);
	Class getRootElement(String uri, String local);
	String[] getProbePoints();
	boolean recognize(String uri, String local);
	/**
	 * Returns the implementation class registered for content interface i.
	 */
	Class getDefaultImplementation(Class i);

	/**
	 * Getter of grammar.
	 */
	Grammar getGrammar() throws JAXBException;

	XMLSerializable castToXMLSerializable(Object o);
	ValidatableObject castToValidatableObject(Object o);
}
