/*
 * Describes a layer through its connection, its geometry type, the attributes that form its
 * identifier, its geometry attribute and the full list of its attributes.
 */
package de.gallanix.gis.core.layer;

public interface ILayerDescription<A extends IAttributeDescription<?>, C extends ILayerConnectionDescription<?>> {

  C getLayerConnectionDescription();

  IDataSourceGeometryType getDataSourceGeometryType();

  A[] getIdentifierAttributeDescriptions();

  A getGeometryAttributeDescription();

  Iterable<A> getAttributeDescriptions();
}
