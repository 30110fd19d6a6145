package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

/**
 * Implemented by objects that can hand out a handler which fills the object itself.
 */
public interface UnmarshallableObject {
  /**
   * Create a new unmarshaller object.
   * 
   * <p>
   * This method returns a new UnmarshallingEventHandler intended to unmarshall
   * the current object.
   * 
   * @param context
   *            a context that this unmarshaller has to work under.
   */
  UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
