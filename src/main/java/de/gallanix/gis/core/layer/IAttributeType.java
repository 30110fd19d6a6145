/*
 * Empty marker type that bounds the type parameter of attribute descriptions.
 */
package de.gallanix.gis.core.layer;

public interface IAttributeType {
}
