package de.gallanix.gis.gisterm.gfx.render;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;

import java.awt.Dimension;

public interface IRenderContext extends IScaleProvider {

  IWorldBox getWorldBox();

  /**
   * Returns a quality level, not a boolean.
   */
  RenderQuality isDraft();

  /**
   * DefaultRenderContext returns null here when it has no display box.
   */
  Dimension getRasterSize();
  
  @Deprecated
  DisplayBox getDisplayBox();

  Dimension getDisplayBoxSize();
  

  int getDpi();

  ImageResolution getResolution();

  Srs getSrs();

  double screenToWorldX(double screenX);

  double screenToWorldY(double screenY);
  
  /**
   * Determines the (maximum) size of the font for a text to be
   * placed at most targetHeight units in the worldBox.
   */
  int getDisplayFontSize(double targetHeight);

  double getRotationAngle();

}
