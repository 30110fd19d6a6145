package de.gallanix.tools.imaging.provider;

import java.io.IOException;

import de.gallanix.tools.imaging.IImageRepresentation;

import net.gallanix.commons.core.collection.SoftHashMap;

/**
 * Keeps the images read in a cache that the garbage collector may clear when memory gets low;
 * images not in the cache are read directly.
 */
public class SoftCachingImageRepresentationReader implements IImageRepresentationReader
{
  private final IImageRepresentationReader reader;
  private final SoftHashMap<IImageResourceDescription, IImageRepresentation> cache = new SoftHashMap<IImageResourceDescription, IImageRepresentation>();

  public SoftCachingImageRepresentationReader()
  {
    this(new DirectReadingImageRepresentationReader());
  }

  public SoftCachingImageRepresentationReader(IImageRepresentationReader reader)
  {
    this.reader = reader;
  }

  @Override
  public IImageRepresentation readImage(IImageResourceDescription resourceDescription) throws IOException
  {
    IImageRepresentation image = cache.get(resourceDescription);
    if (image == null)
    {
      image = reader.readImage(resourceDescription);
      cache.put(resourceDescription, image);
    }
    return image;
  }
}
