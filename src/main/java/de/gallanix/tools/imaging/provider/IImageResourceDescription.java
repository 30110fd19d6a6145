package de.gallanix.tools.imaging.provider;

import java.io.IOException;
import java.io.InputStream;

/** Describes where an image is read from. Equal descriptions denote the same image. */
public interface IImageResourceDescription
{
  InputStream openStream() throws IOException;
}
