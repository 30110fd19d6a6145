package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

/**
 * identity interface.
 * 
 * Serves as the base interface for generated interfaces and classes.
 * 
 * Bean classes can implement the operations defined in this interface
 * to "cheat" and perform faster/better unmarshalling.
 *
 */
public interface UnmarshallableObject {
	/**
	 * Creates an object that processes the body of this element.
	 */
	UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
