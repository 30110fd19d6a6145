/*
 * Lets an object supply its own unmarshalling event handler for a given context.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

public abstract interface UnmarshallableObject
{
  public abstract UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
