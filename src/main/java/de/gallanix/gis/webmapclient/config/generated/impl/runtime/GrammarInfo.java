/*
 * Declares grammar lookups, with no implementation: an unmarshalling handler for a namespace URI
 * and local name, the root class for such a name, default implementation classes, and casts to
 * serializable types.
 */
package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

public interface GrammarInfo {

  UnmarshallingEventHandler createUnmarshaller(
    String uri, String local, UnmarshallingContext context);

  Class getRootElement(String uri, String local);
    
  String[] getProbePoints();
  boolean recognize( String uri, String local );
  
  Class getDefaultImplementation(Class i) ;
  
  Grammar getGrammar() throws JAXBException;
  
  XMLSerializable castToXMLSerializable(Object o );
  ValidatableObject castToValidatableObject(Object o);
}
