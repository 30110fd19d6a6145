/*
 * Declares one shared instance, NULL, built with the default constructor.
 */
package de.gallanix.gis.core.layer;

public class LayerIdentifier {
  public static final LayerIdentifier NULL = new LayerIdentifier();
}
