/*
 * Always returns the map model given to the constructor, which does not reject null, so null may
 * be returned.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.map.IMapModelProvider;

public final class StaticMapModelProvider implements IMapModelProvider {
  private final IMapModel mapModel;

  public StaticMapModelProvider(final IMapModel mapModel) {
    this.mapModel = mapModel;
  }

  @Override
  public IMapModel getMapModel() {
    return mapModel;
  }
}
