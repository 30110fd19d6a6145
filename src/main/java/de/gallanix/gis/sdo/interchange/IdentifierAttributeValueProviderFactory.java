/*
 * Builds, for each identifier column of an SDO layer, a provider that fetches that column's next
 * id from Oracle when called with a connection. The map is keyed by attribute description, so
 * lookups depend on its equals and hashCode, and a layer without identifiers yields an empty map.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.oracle.OracleSequenceUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class IdentifierAttributeValueProviderFactory {

	public static Map<ISdoAttributeDescription, ISdoValueProvider<Object>> getIdentifierAttributeValueProvider(
			final ISdoLayerDescription sdoLayerDescription) {
		Map<ISdoAttributeDescription, ISdoValueProvider<Object>> valueProvider = new HashMap<ISdoAttributeDescription, ISdoValueProvider<Object>>();
		ISdoAttributeDescription[] identifierAttributeDescriptions = sdoLayerDescription.getIdentifierAttributeDescriptions();
		for (final ISdoAttributeDescription sdoAttributeDescription : identifierAttributeDescriptions) {
			// If two descriptions are equal as keys, the later put replaces the earlier provider.
			valueProvider.put(sdoAttributeDescription, createSequencerValueProvider(sdoAttributeDescription));
		}
		return valueProvider;

	}

	/**
	 * Nothing is read at creation; each getValue call asks OracleSequenceUtilities again with the
	 * attribute's schema, table and column.
	 */
	private static ISdoValueProvider<Object> createSequencerValueProvider(final ISdoAttributeDescription attributeDescription) {
		return new ISdoValueProvider<Object>() {

			@Override
			public Object getValue(Connection connection) throws SQLException {
				return OracleSequenceUtilities.getNextIdValue(connection, attributeDescription.getSchemaName(),
						attributeDescription.getTableName(), attributeDescription.getColumnName());
			}
		};

	}
}
