/*
 * Immutable repository item data pairing a geo adapter type with a data source name;
 * GeoAdapterPersister writes and reads it.
 */
package gis.gisterm.repository;

import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;

import gis.gisterm.geodata.GeoAdapterType;

public class GeoAdapterData implements IRepositoryItemData {

	private final String dataSourceName;
	private final GeoAdapterType adapterType;

	/**
	 * The parameter order is type first, then data source.
	 */
	public GeoAdapterData(GeoAdapterType adapterType, String dataSource) {
		super();
		this.dataSourceName = dataSource;
		this.adapterType = adapterType;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public GeoAdapterType getAdapterType() {
		return adapterType;
	}

}
