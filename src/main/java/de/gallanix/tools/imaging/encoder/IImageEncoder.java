package de.gallanix.tools.imaging.encoder;

import java.io.IOException;
import java.io.OutputStream;

/** Writes one image in one file format. */
public interface IImageEncoder
{
  void encode(OutputStream outputStream) throws IOException;
}
