/*
 * Root type of all request contexts; callers tell the kinds apart through accept.
 */
package de.gallanix.gis.webmapclient.request;

public interface IWebMapRequestContext {

  void accept(IWebMapRequestContextVisitor visitor);
}
