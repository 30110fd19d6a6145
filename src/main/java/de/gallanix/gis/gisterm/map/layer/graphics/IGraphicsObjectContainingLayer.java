/*
 * Contract for layers that expose their graphics object list and dispatch to a type-specific
 * visitor method through accept.
 */
package de.gallanix.gis.gisterm.map.layer.graphics;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;

import gis.gisterm.map.layer.IBasicLegendPossessor;

public interface IGraphicsObjectContainingLayer extends IBasicLegendPossessor {

  public GisGraphicsObjectList getGraphicsObjectList();

  public void accept(IGraphicsObjectContainingLayerVisitor visitor);
}
