package de.gallanix.gis.gisterm.pro.mode.handler;

/**
 * Makes both edit hooks no-ops, so subclasses need only processGeometry.
 */
public abstract class AbstractGeometryProcessStrategy implements IGeometryProcessStrategy {

  @Override
  public void editStopped() {
    // nothing to do by default
  }

  @Override
  public void editStarted() {
    // nothing to do by default
  }

}
