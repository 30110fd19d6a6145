/*
 * Gives a layer's connection description, typed by the concrete connection description class.
 */
package de.gallanix.gis.core.layer;

public interface ILayerConnectionDescription<C extends IConnectionDescription> {

  C getConnectionDescription(); 
}
