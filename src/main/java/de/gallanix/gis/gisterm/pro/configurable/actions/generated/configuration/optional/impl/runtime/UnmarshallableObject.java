package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

/**
 * Interface that is implemented by all JAXB-bound objects
 * that are capable of unmarshalling themselves.
 * 
 */
public interface UnmarshallableObject {
    
    /**
     * Creates a new UnmarshallingEventHandler object that can unmarshall
     * itself and its child elements from XML.
     * 
     * @param context
     *      the unmarshalling context
     * @return
     *      the created handler
     */
    UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
