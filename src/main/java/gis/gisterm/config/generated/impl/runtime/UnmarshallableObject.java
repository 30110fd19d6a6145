package gis.gisterm.config.generated.impl.runtime;

/**
 * Implemented by bean objects that can be unmarshalled from XML.
 * 
 */
public interface UnmarshallableObject {
    /**
     * Creates a new unmarshaller (that is, event handler)
     * that will be used to unmarshall/handle further information
     * for this object.
     * 
     * <p>
     * The contract here is that the newly associated event handler
     * will be used to handle further events (up until it yields
     * to a different event handler.) The event handler can
     * attempt to retrieve this object and modify it.
     * 
     * <p>
     * The caller of this method shall pass its own unmarshalling
     * context; this method shall create an event handler
     * and return it.
     *
     * @return
     *      never null.
     */
    UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
