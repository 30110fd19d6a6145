/*
 * Gives a properties dialog its parent display component and the map model.
 */
package de.gallanix.gisterm.pro.map.properties;

import de.gallanix.gis.gisterm.map.IMapModel;

import java.awt.Component;

public interface IPropertiesDialogContext {

  public Component getDisplayComponent();

  public IMapModel getMapModel();
}
