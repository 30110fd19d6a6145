/*
 * Builds a world image from an image representation reader; reading may fail with IOException.
 */
package de.gallanix.gis.gisterm.map.layer.raster;

import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.primitives.IWorldImage;

import java.io.IOException;

public interface IWorldImageFactory {
  public IWorldImage createInstance(IImageRepresentationReader imageRepresentationReader) throws IOException;

}
