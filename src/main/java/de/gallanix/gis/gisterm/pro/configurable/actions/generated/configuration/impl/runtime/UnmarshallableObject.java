package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

/**
 * Interface that must be implemented by all the derived classes
 * and related interfaces. These objects know how to traverse the tree,
 * and also how to unmarshal themselves.
 */

public interface UnmarshallableObject
{
    /**
     * Obtains a handler class that unmarshalls this object.
     *
     * The returned object will be used to unmarshal/validate this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
