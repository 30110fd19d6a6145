/*
 * Creates an HTTP connection factory bound to a given proxy provider.
 */
package de.gallanix.gis.gisterm.connection.http;

import de.gallanix.cadenza.http.IProxyProvider;

public interface IHttpConnectionFactoryFactory {
	
	IHttpConnectionFactory createFactory(IProxyProvider proxyProvider);
}
