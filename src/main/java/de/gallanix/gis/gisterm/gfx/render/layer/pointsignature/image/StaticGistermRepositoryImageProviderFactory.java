/*
 * Implements the factory by returning the provider held by the global GisTerm model at the moment
 * each call is made, so the model must already be set up when createImageProvider runs.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image;

import de.gallanix.cadenza.core.repository.image.IRepositoryImageProvider;

import gis.gisterm.GisTerm;

public class StaticGistermRepositoryImageProviderFactory implements IRepositoryImageProviderFactory {
  @Override
  public IRepositoryImageProvider createImageProvider() {
    return GisTerm.getModel().getRepositoryImageProvider();
  }
}
