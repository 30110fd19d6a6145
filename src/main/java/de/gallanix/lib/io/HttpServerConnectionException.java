package de.gallanix.lib.io;

/**
 * An HTTP server answered with an error response code.
 */
public class HttpServerConnectionException extends DisyIOException
{
  private static final long serialVersionUID = 1L;

  private final int responseCode;

  public HttpServerConnectionException(final int responseCode, final String message)
  {
    super(message + " (HTTP " + responseCode + ")");
    this.responseCode = responseCode;
  }

  /** @return the HTTP response code the server sent */
  public int getResponseCode()
  {
    return responseCode;
  }
}
