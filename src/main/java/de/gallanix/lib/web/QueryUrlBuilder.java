/*
 * Collects a base URL and an ordered list of name/value pairs, then joins them into one URL with
 * an encoded query string. Parameters are kept in the order they were added, and createQueryUrl
 * can be called repeatedly.
 */
package de.gallanix.lib.web;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a URL with query parameters (name=value, URL-encoded in UTF-8) from a base URL.
 */
public class QueryUrlBuilder
{
  private String baseUrl = "";
  private final List<String[]> parameters = new ArrayList<String[]>();

  public void setBaseUrl(final URL baseUrl)
  {
    this.baseUrl = baseUrl.toExternalForm();
  }

  public void addParameter(final String name, final String value)
  {
    // Duplicate names are kept, so the same name can appear several times in the query.
    parameters.add(new String[]{ name, value });
  }

  /** @return the base URL with '?' (or '&' if it has a query already) and the parameters */
  public URL createQueryUrl()
  {
    final StringBuilder url = new StringBuilder(baseUrl);
    char separator = baseUrl.indexOf('?') < 0 ? '?' : baseUrl.endsWith("?") || baseUrl.endsWith("&") ? 0 : '&';
    for (final String[] parameter : parameters)
    {
      if (separator != 0)
      {
        url.append(separator);
      }
      url.append(encode(parameter[0])).append('=').append(encode(parameter[1]));
      // Every pair after the first is joined with '&', whatever the base ended with.
      separator = '&';
    }
    try
    {
      // With no base URL set, the empty string has no protocol, so this fails and the
      // IllegalStateException below is thrown.
      return new URL(url.toString());
    }
    catch (final MalformedURLException e)
    {
      throw new IllegalStateException("Invalid query URL " + url, e);
    }
  }

  private static String encode(final String text)
  {
    try
    {
      // A null name or value is encoded as empty, giving "name=". URLEncoder writes a space as
      // '+'.
      return URLEncoder.encode(text == null ? "" : text, "UTF-8");
    }
    catch (final UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
