/*
 * Lets an object supply its own unmarshalling event handler for a given context.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

public interface UnmarshallableObject {


    UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);

}
