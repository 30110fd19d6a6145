/*
 * Joins the platform extension type with the factory-creating contract and adds no members.
 */
package de.gallanix.gis.gisterm.connection.http;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

public interface IHttpConnectionFactoryExtension extends IPlatformExtension, IHttpConnectionFactoryFactory {
	// just a marker
}
