package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

/**
 * object that has a method to create an unmarshaller.
 */
public interface UnmarshallableObject {

  /**
   * Returns the handler that unmarshals content into this object within the given context.
   */
  public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
