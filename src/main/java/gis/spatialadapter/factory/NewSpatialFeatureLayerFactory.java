/*
 * Base class for factories that build layers over one connection. It keeps the ConnectRequest
 * given at construction for subclasses. It also resolves that request's feature schema through
 * SpatialService.
 */
package gis.spatialadapter.factory;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.services.visualization.SpatialService;

/**
 * Mit Hilfe von NewSpatialFeatureLayerFactory wird ein FeatureLayer auf Basis einer
 * KeyTabellengeometrie erzeugt.
 */
public abstract class NewSpatialFeatureLayerFactory
{
	private final ConnectRequest connectRequest;

	public NewSpatialFeatureLayerFactory(ConnectRequest connectRequest)
	{
		this.connectRequest = connectRequest;
	}

	protected ConnectRequest getConnectRequest()
	{
		return connectRequest;
	}

	protected FeatureSchema getFeatureSchema() throws IllegalArgumentException
	{
		// Nothing is cached: each call looks up the GIS system interface again for the stored
		// request.
		GisSystemInterface sys = SpatialService.getGisSystemInterface(connectRequest);

		return sys.getFeatureSchema();
	}
}
