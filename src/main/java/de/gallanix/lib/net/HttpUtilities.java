package de.gallanix.lib.net;

/**
 * Helpers for HTTP.
 */
public final class HttpUtilities
{
  private HttpUtilities()
  {
  }

  /** @return whether the response code reports an error (4xx client or 5xx server error) */
  public static boolean isErrorResponseCode(final int responseCode)
  {
    return responseCode >= 400;
  }
}
