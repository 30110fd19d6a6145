/*
 * Holds a fixed parent component and map model for a properties dialog, both set at construction.
 */
package de.gallanix.gisterm.pro.map.properties;

import de.gallanix.gis.gisterm.map.IMapModel;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;

public class PropertiesDialogContext implements IPropertiesDialogContext {

  private final IMapModel mapModel;
  private final Component parentComponent;

  public PropertiesDialogContext(Component parentComponent, IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(parentComponent);
    this.parentComponent = parentComponent;
    // Only the parent component goes through the Ensure check; the map model is stored as given,
    // so getMapModel returns null if null was passed.
    this.mapModel = mapModel;
  }

  @Override
  public Component getDisplayComponent() {
    return parentComponent;
  }

  @Override
  public IMapModel getMapModel() {
    return mapModel;
  }
}
