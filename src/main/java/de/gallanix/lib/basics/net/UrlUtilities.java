package de.gallanix.lib.basics.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Helpers for URLs and URL strings.
 */
public final class UrlUtilities
{
  private UrlUtilities()
  {
  }

  public static boolean isFileUrl(final URL url)
  {
    return "file".equalsIgnoreCase(url.getProtocol());
  }

  public static boolean isHttpUrl(final URL url)
  {
    return "http".equalsIgnoreCase(url.getProtocol()) || "https".equalsIgnoreCase(url.getProtocol());
  }

  /** @return whether the text is an http or https URL */
  public static boolean isHttpUrl(final String text)
  {
    return representsHttpUrl(text);
  }

  public static boolean isFileOrHttpUrl(final URL url)
  {
    return isFileUrl(url) || isHttpUrl(url);
  }

  /** @return whether the text is a well-formed file URL */
  public static boolean representsFileUrl(final String text)
  {
    try
    {
      return isFileUrl(new URL(text));
    }
    catch (final MalformedURLException e)
    {
      return false;
    }
  }

  /** @return whether the text is a well-formed http or https URL */
  public static boolean representsHttpUrl(final String text)
  {
    try
    {
      return isHttpUrl(new URL(text));
    }
    catch (final MalformedURLException e)
    {
      return false;
    }
  }

  /** @return the URL of the folder the URL lies in */
  public static URL getParent(final URL url) throws MalformedURLException
  {
    final String path = url.getPath();
    final int end = path.endsWith("/") ? path.length() - 1 : path.length();
    return new URL(url, path.substring(0, path.lastIndexOf('/', end - 1) + 1));
  }

  /** @return the URL without the protocol, e.g. "//host/path" for "http://host/path" */
  public static String getPathWithoutProtocol(final URL url)
  {
    final String text = url.toExternalForm();
    return text.substring(url.getProtocol().length() + 1);
  }

  /** @return whether the last part of the URL path has an extension */
  public static boolean hasExtension(final String urlString)
  {
    final int dot = urlString.lastIndexOf('.');
    return dot > urlString.lastIndexOf('/') && dot < urlString.length() - 1;
  }

  /** @return the URL string without the extension of its last part */
  public static String removeExtension(final String urlString)
  {
    return hasExtension(urlString) ? urlString.substring(0, urlString.lastIndexOf('.')) : urlString;
  }

  public static URL removeExtension(final URL url) throws MalformedURLException
  {
    return new URL(removeExtension(url.toExternalForm()));
  }

  /** @throws IOException if the text is no URL or its resource cannot be opened */
  public static void checkUrlExists(final String url) throws IOException
  {
    checkUrlExists(new URL(url));
  }

  /** @throws IOException if the resource the URL names cannot be opened */
  public static void checkUrlExists(final URL url) throws IOException
  {
    final InputStream stream = url.openStream();
    stream.close();
  }
}
