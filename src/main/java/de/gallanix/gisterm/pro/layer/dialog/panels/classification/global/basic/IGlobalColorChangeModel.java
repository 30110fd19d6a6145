/*
 * Contract for a global color edit made of a color value and a transparency value, each with its
 * own boolean toggle. An implementation can be loaded from colored sketch properties, applied
 * either to a graphics context or to such properties, and reset so it can be bound again.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.IColoredSketchGraphicsProperties;

import gis.gisterm.gcore.GraphicsContext;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.color.widgets.ColorModel;

public interface IGlobalColorChangeModel {

  public BooleanModel getColorChangeModel();

  public BooleanModel getTransparencyChangeModel();

  public void applyChanges(GraphicsContext graphicsContext);

  public void applyColorChanges(IColoredSketchGraphicsProperties coloredGraphicsProperties);

  /**
   * Loads the values only; applying happens separately through the two apply methods.
   */
  public void initColorFromProperties(IColoredSketchGraphicsProperties coloredGraphicsProperties);

  public void resetForFollowUpUse();

  public ColorModel getColorModel();

  public ColorModel getTransparencyModel();
}
