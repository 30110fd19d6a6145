package de.gallanix.gis.core.layer;

/**
 * Describes one attribute column of a layer, typed by its attribute type T.
 */
public interface IAttributeDescription<T extends IAttributeType> {

  /**
   * the userfriendly name of the attribute
   */
  String getColumnName();

  /**
   * the id of the attribute. This id is used to get values from the data source.
   * The specific value depends on the layer type. 
   */
  String getColumnId();

  T getType();

  int getPrecision();

  int getScale();
}
