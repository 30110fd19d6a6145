/*
 * Picks the metadata reader variant for one database connection. The constructor stores the
 * connection, the GIS system and the geometry-column reader. Each createReader call then checks
 * the connection for the extended metadata table. It returns a new
 * ExtendedMetaDataFeatureSchemaReader if the table is there, otherwise a new
 * BasicMetaDataFeatureSchemaReader, and both are built from the same three stored values.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.GisSystemInterface;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryColumnDictionaryReader;

import java.sql.Connection;

import net.gallanix.commons.core.util.Ensure;

public class OracleSpatialMetaDataFeatureSchemaReaderFactory {

  private static Logger logger = Logging
      .getLogger(OracleSpatialMetaDataFeatureSchemaReaderFactory.class);

  private final Connection connection;

  private final GisSystemInterface gisSystem;

  private final OraSpatialGeometryColumnDictionaryReader geomColumnsReader;

  public OracleSpatialMetaDataFeatureSchemaReaderFactory(Connection connection, GisSystemInterface gisSystem,
      OraSpatialGeometryColumnDictionaryReader geomColumnsReader) {
    Ensure.ensureNotNull(gisSystem);
    Ensure.ensureNotNull(connection);
    Ensure.ensureNotNull(geomColumnsReader);
    this.connection = connection;
    this.gisSystem = gisSystem;
    this.geomColumnsReader = geomColumnsReader;

  }

  public IOracleSpatialMetaDataFeatureSchemaReader createReader() {
    // The check runs on every call rather than once in the constructor. A reader created after the
    // extended table appears therefore gets the extended variant.
    if (CadenzaMetadataUtilities.isExtendedMetaDataTableAvailable(connection)) {
      logger.debug("New extended meta data scheme found.");
      return new ExtendedMetaDataFeatureSchemaReader(connection, gisSystem, geomColumnsReader);
    }
    else {
      logger.debug("Old simple meta data scheme found.");
      return new BasicMetaDataFeatureSchemaReader(connection, gisSystem, geomColumnsReader);
    }
  }
}
