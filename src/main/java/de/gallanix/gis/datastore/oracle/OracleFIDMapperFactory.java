/*
 * Extends the GeoTools default FID mapper factory. A single-column key gets an
 * OracleSequenceFIDMapper when the sequence helper reports a sequence for the table under the
 * connection's user name; every other case uses the inherited mapper.
 */
package de.gallanix.gis.datastore.oracle;

import de.gallanix.lib.db.oracle.OracleSequenceUtilties;

import java.sql.Connection;
import java.sql.SQLException;

import org.geotools.data.jdbc.fidmapper.DefaultFIDMapperFactory;
import org.geotools.data.jdbc.fidmapper.FIDMapper;

public class OracleFIDMapperFactory extends DefaultFIDMapperFactory {

	@Override
	protected FIDMapper buildSingleColumnFidMapper(
			String schema, String tableName, Connection connection, ColumnInfo ci) {
		
		// check for autoincrement sequences
		try {
			
			// A SQLException from the metadata or the sequence lookup is swallowed, so the
			// inherited mapper is built instead of the call failing.
			if (OracleSequenceUtilties.hasSequenceForTable(connection, connection.getMetaData().getUserName(), tableName)) {
				return new OracleSequenceFIDMapper(tableName, ci.getColName(), ci.getDataType(), returnFIDColumnsAsAttributes);
				
			}
			
		} catch (SQLException e) {
			// ignore and fall back to default behavior			
		}

		// fall back to default behavior
		return super.buildSingleColumnFidMapper(schema, tableName, connection, ci);
	}
	
	
	
}
