/*
 * Supplies a single image on request, possibly reading it each time.
 */
package de.gallanix.tools.imaging.provider;

import java.io.IOException;

import de.gallanix.tools.imaging.IImageRepresentation;

/** Provides one image. */
public interface IImageRepresentationProvider
{
  IImageRepresentation getImageRepresentation() throws IOException;
}
