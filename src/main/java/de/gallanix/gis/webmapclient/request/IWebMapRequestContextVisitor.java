/*
 * Double-dispatch target: the accept method of each shown base class calls exactly one of these
 * two methods, chosen by kind.
 */
package de.gallanix.gis.webmapclient.request;

public interface IWebMapRequestContextVisitor {

  void visitLayerRelatedWebMapRequestContext(ILayerRelatedWebMapRequestContext context);

  void visitServerRelatedWebMapRequestContext(IServerRelatedWebMapRequestContext context);
}
