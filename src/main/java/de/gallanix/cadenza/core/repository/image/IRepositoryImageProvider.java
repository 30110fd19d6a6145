package de.gallanix.cadenza.core.repository.image;

/**
 * Provides the images stored in the repository (the core name of the GIS image provider).
 */
public interface IRepositoryImageProvider extends
    de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProvider
{
}
