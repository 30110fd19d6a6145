package de.gallanix.lib.tools.url;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Makes URLs of the form class://full.class.Name/path/in/classpath readable: the path is looked
 * up as a resource with the class loader of the named class.
 */
public final class ClassUrlStreamHandlerFactory implements URLStreamHandlerFactory
{
  public static final String PROTOCOL = "class";

  private static boolean registered;

  private ClassUrlStreamHandlerFactory()
  {
  }

  /** Registers the class protocol for all URLs of this JVM (once; later calls do nothing). */
  public static synchronized void registerClassUrlHandler()
  {
    if (!registered)
    {
      URL.setURLStreamHandlerFactory(new ClassUrlStreamHandlerFactory());
      registered = true;
    }
  }

  @Override
  public URLStreamHandler createURLStreamHandler(final String protocol)
  {
    if (!PROTOCOL.equals(protocol))
    {
      return null;
    }
    return new URLStreamHandler()
    {
      @Override
      protected URLConnection openConnection(final URL url) throws IOException
      {
        final Class<?> clazz;
        try
        {
          clazz = Class.forName(url.getHost());
        }
        catch (final ClassNotFoundException e)
        {
          throw new IOException("No class " + url.getHost() + " for " + url, e);
        }
        final String path = url.getPath().startsWith("/") ? url.getPath() : "/" + url.getPath();
        final URL resource = clazz.getResource(path);
        if (resource == null)
        {
          throw new IOException("No resource for " + url);
        }
        return resource.openConnection();
      }
    };
  }
}
