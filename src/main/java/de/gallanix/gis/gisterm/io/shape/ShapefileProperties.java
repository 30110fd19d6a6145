/*
 * Defines three public string property keys, ShapeType, Name and LayerFactory, as shared
 * constants.
 */
package de.gallanix.gis.gisterm.io.shape;

public class ShapefileProperties {

  public static final String PROPERTY_SHAPETYPE = "ShapeType";  //$NON-NLS-1$
  public static final String PROPERTY_NAME = "Name"; //$NON-NLS-1$
  public static final String PROPERTY_LAYER_FACTORY = "LayerFactory"; //$NON-NLS-1$
}
