/*
 * Objects that build their own UnmarshallingEventHandler from a given UnmarshallingContext.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

public interface UnmarshallableObject {
	UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
