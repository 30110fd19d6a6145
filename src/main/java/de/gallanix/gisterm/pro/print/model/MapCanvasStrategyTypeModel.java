/*
 * Holds the map canvas strategy type. If no type is given, it starts from
 * MapCanvasStrategyType.getDefault(). Listeners registered through AbstractPropertyModel get a
 * "type" event on each setType call.
 */
package de.gallanix.gisterm.pro.print.model;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.model.AbstractPropertyModel;

import java.beans.PropertyChangeEvent;

import net.gallanix.commons.core.util.Ensure;

public class MapCanvasStrategyTypeModel extends AbstractPropertyModel {
  public static final String PROPERTY_TYPE = "type"; //$NON-NLS-1$

  private MapCanvasStrategyType type;

  public MapCanvasStrategyTypeModel() {
    this(MapCanvasStrategyType.getDefault());
  }

  public MapCanvasStrategyTypeModel(MapCanvasStrategyType type) {
    Ensure.ensureArgumentNotNull(type);
    this.type = type;
  }

  public MapCanvasStrategyType getType() {
    return type;
  }

  public void setType(MapCanvasStrategyType type) {
    // The event is built before the field is overwritten, so its old value is the previous type.
    PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_TYPE, this.type, type);
    this.type = type;
    firePropertyChangeEvent(event);
  }
}
