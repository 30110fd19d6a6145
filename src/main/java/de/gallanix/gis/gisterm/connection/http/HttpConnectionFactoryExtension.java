/*
 * Platform extension that supplies the plain HttpConnectionFactory, handing the given proxy
 * provider straight to it.
 */
package de.gallanix.gis.gisterm.connection.http;

import de.gallanix.cadenza.http.IProxyProvider;

public class HttpConnectionFactoryExtension implements IHttpConnectionFactoryExtension {

	@Override
	public IHttpConnectionFactory createFactory(IProxyProvider proxyProvider) {
		return new HttpConnectionFactory(proxyProvider);
	}
}
