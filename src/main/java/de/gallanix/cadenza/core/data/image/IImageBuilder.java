package de.gallanix.cadenza.core.data.image;

import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.io.UnsupportedFileFormatException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an image in the format the options give.
 */
public interface IImageBuilder
{
  void save(OutputStream outputStream, ImageOutputFormatOptions options) throws IOException, UnsupportedFileFormatException;
}
