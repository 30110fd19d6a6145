/*
 * Marker type for request contexts bound to a server, not to a layer.
 */
package de.gallanix.gis.webmapclient.request;

public interface IServerRelatedWebMapRequestContext extends IWebMapRequestContext {}
