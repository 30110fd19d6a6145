/*
 * Base for request contexts about a whole server rather than one layer; its final accept routes
 * visitors to the server-related visit method.
 */
package de.gallanix.gis.webmapclient.request;

public abstract class AbstractServerRelatedWebMapRequestContext implements
    IServerRelatedWebMapRequestContext {

  @Override
  public final void accept(IWebMapRequestContextVisitor visitor) {
    visitor.visitServerRelatedWebMapRequestContext(this);
  }
}
