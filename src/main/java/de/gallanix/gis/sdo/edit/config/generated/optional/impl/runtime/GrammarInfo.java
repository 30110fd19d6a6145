package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

/**
 * Per-grammar lookup used while unmarshalling and marshalling. The two cast methods return null
 * instead of throwing, so callers must test the result. getRootElement and createUnmarshaller also
 * return null for an unrecognised name pair. recognize answers the same question without building
 * anything.
 */
public interface GrammarInfo{
	/**
	 * Returns the grammar object.
	 * 
	 * @throws JAXBException
	 *             if the grammar cannot be obtained.
	 */
	Grammar getGrammar() throws JAXBException;
	
	/**
	 * probe points found in the generated GrammarInfo.
	 * */
	String[] getProbePoints();
	
	/**
	 * Finds a content interface class from the given namespace and local name
	 * pair.
	 * 
	 * <p>
	 * This pair specifies an element whose content model is an interface class.
	 * 
	 * @param nsUri
	 * @param local
	 * @return null if not found.
	 */
	Class getRootElement(String nsUri, String local);
	
	/**
	 * get a specialized implementation of the given class.
	 */
	Class getDefaultImplementation(Class s);
	
	/**
	 * 
	 * @param nsUri
	 * @param local
	 * @return true if the given namespace and local name pair is recognized by this grammar.
	 */
	boolean recognize(String nsUri, String local);

	/**
	 * creates an unmarshaller that recognizes the given startTag
	 * 
	 * @return the unmarshaller. otherwise null.
	 */
	UnmarshallingEventHandler createUnmarshaller(String nsUri,String local, UnmarshallingContext cx);
	
	
	/**
	 * cast o to XMLSerializable if o can be cast to XMLSerializable. 
	 * @return null if o cannot be cast to XMLSerializable.
	 */
	XMLSerializable castToXMLSerializable(Object o);
	
	/**
	 * cast o to ValidatableObject if o can be cast to ValidatableObject. 
	 * @return null if o cannot be cast to ValidatableObject.
	 */
	ValidatableObject castToValidatableObject(Object o);

}
