/*
 * Contract for the tool controller, which provides the button group shared by mode buttons, falls
 * back to the default tool and starts sketch editing for an object type.
 */
package de.gallanix.gisterm.pro.map.sketch;

import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;

import javax.swing.ButtonGroup;

public interface IDisplayToolController {

  public ButtonGroup getModeButtonGroup();

  public void switchToDefaultTool();

  public void activateSketchEditMode(SketchObjectType type, ISketchGraphicsProperties properties);

}
