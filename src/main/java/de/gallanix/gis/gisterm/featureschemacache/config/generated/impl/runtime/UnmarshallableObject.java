package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime;

/**
 * An object that can create an UnmarshallingEventHandler
 * to receive the unmarshalling events for its content.
 */
public interface UnmarshallableObject {

    /**
     * creates a new handler.
     */
    UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );

}
