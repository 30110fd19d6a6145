package de.gallanix.tools.imaging.provider;

import java.io.IOException;

import de.gallanix.tools.imaging.IImageRepresentation;

/** Reads the image a resource description denotes. */
public interface IImageRepresentationReader
{
  IImageRepresentation readImage(IImageResourceDescription resourceDescription) throws IOException;
}
