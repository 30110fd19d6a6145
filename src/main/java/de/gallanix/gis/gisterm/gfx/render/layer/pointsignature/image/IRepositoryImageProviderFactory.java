/*
 * Declares a factory that supplies an IRepositoryImageProvider on demand.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image;

import de.gallanix.cadenza.core.repository.image.IRepositoryImageProvider;

public interface IRepositoryImageProviderFactory {

  IRepositoryImageProvider createImageProvider();
}
