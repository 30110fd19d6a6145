/*
 * Lets an object build the event handler that unmarshals it within a given context.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

public interface UnmarshallableObject {
	UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
