package gis.gisterm.config.generated.optional.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

/**
 * This infterface, which is assocaited with individual schema,
 * is used by per-content-model code to provide additional information.
 *
 */
public interface GrammarInfo {

    /**
     * Creates a new handler that the caller can use to 'unmarshall'.
     * By unmarshalling, it laxly processes an incoming document without
     * fail, and returns a list of future objects the caller has to call
     * back later when he gets endDocument event.
     */
    UnmarshallingEventHandler createUnmarshaller( String uri, String localName, UnmarshallingContext context );

    /**
     * Returns a concrete implementation class used by
     * validatableFactory for element declaration.
     * This method is invoked when the application attempts to assign
     * a generic object to a property.
     */
    Class getDefaultImplementation( Class interfaceClass );

    /**
     * A list of interface that the current element can serialize.
     * One can use this list to perform root element lookup.
     */
    Class getRootElement( String namespaceURI, String localName );

    /**
     * String array of probe points defined in this grammarInfo.
     */
    String[] getProbePoints();

    /**
     * returns true to indicate that this schema can accept
     * the namespace and local name pair as a valid root.
     * 
     * <p>
     * Note that due to the restriction in the JAXB spec,
     * JAXB doesn't allow you to create an implementation
     * of a class directly derived from JAXBContext.
     */
    boolean recognize( String namespaceURI, String localName );

    /**
     * Obtains a parsed copy of grammar. Some IContentHandler need this.
     * 
     * Implementation of this method should not use
     * Grammar objects cached by the grammar reader,
     * because it can be modified while jaxb programs
     * run.
     * 
     * So if you need to use Grammar, you need to explicitly parse
     * a schema.
     */
    Grammar getGrammar() throws JAXBException;

    /**
     * Cast the given object to XMLSerializable, or return null if
     * it's not.
     */
    XMLSerializable castToXMLSerializable( Object o );
    
    /**
     * Cast the given object to ValidatableObject, or return null if
     * it's not.
     */
    ValidatableObject castToValidatableObject( Object o );
}
