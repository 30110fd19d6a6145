package gis.gisterm.config.generated.optional.impl.runtime;

/**
 * JAXB-bound class must implement this interface.
 * 
 * This interface is used to abstract away the nature of the schema
 * from the JAXBUnmarshallerHandler. 
 */
public interface UnmarshallableObject
{
    /**
     * Creates {@link UnmarshallingEventHandler}, which will turn
     * a sequence of SAX events to JAXB content objects.
     */
    UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
