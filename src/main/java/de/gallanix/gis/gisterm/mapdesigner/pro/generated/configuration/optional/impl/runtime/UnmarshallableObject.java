/*
 * Lets an object create its own unmarshalling event handler for a given unmarshalling context.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime;

public interface UnmarshallableObject {

	UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
