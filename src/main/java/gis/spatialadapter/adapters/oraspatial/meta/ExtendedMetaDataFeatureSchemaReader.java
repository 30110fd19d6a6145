/*
 * Reads extended layer descriptions, builds feature types and geometry metadata from them, and
 * stores the same source metadata properties as the basic reader. It adds what the extended
 * description carries: a display name from the print name, an ordering element, a fixed weight, a
 * minimum and maximum scale, and an exportable flag on the geometry. The connection spec is taken
 * from the GIS system once, at construction.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.cadenza.io.CadenzaLayerDescriptionReader;
import de.gallanix.gis.cadenza.layer.CadenzaLayerDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.SdoConnectionDescription;
import de.gallanix.lib.server.db.ConnectionSpec;

import gis.gisterm.gcore.WorldBox;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GeometryAttributeMetaData;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryColumnDictionaryReader;

import java.sql.Connection;
import java.sql.SQLException;

public class ExtendedMetaDataFeatureSchemaReader extends
AbstractOracleMetaDataFeatureSchemaReader<CadenzaLayerDescription> {

	/**
	 * Held for the lifetime of the reader, and every read builds a new connection description from
	 * it.
	 */
	private final ConnectionSpec connectionSpec;

	public ExtendedMetaDataFeatureSchemaReader(final Connection connection,
			final GisSystemInterface gisSystem,
			final OraSpatialGeometryColumnDictionaryReader geomColumnsReader) {
		super(connection, gisSystem, geomColumnsReader);
		this.connectionSpec = gisSystem.getConnectionSpec();
	}

	@Override
	public CadenzaLayerDescription[]
			readSdoLayerDescriptions(final Connection connection)
					throws SQLException {
		// Returns the extended descriptions, so the generic loop works on them and passes them to
		// the two factory methods below.
		return new CadenzaLayerDescriptionReader().readLayerDescriptions(
				connection,
				new SdoConnectionDescription(connectionSpec));
	}

	@Override
	protected FeatureType createFeatureType(
			final OraSpatialFeatureSchema featureSchema,
			final CadenzaLayerDescription layerDescription) {

		final ThemeIndexElem themeIdxElem = new ThemeIndexElem(null, null, null, null);

		final String tableName = layerDescription.getTableName();
		themeIdxElem.setAppProperty("OWNERNAME", layerDescription.getSchemaName());
		themeIdxElem.setAppProperty("TABLENAME", tableName);
		themeIdxElem.setAppProperty("COLUMNNAME", layerDescription
				.getGeometryColumnName());
		// The envelope is used for the metadata box here, and the world box for the geometry
		// metadata below.
		themeIdxElem.setAppProperty("BOUNDINGBOX_META", new WorldBox(
				layerDescription.getEnvelope()));
		themeIdxElem.setAppProperty("SRID", new Integer(layerDescription.getSrid()));
		themeIdxElem.setAppProperty(
				"LAYER_DESCRIPTION",
				layerDescription);

		// Appends the geometry column so that layers on the same table stay distinct; for example,
		// table ROADS with column GEOM becomes Roads (GEOM).
		final String featureTypeName =
				tableName.substring(0, 1).toUpperCase()
						+ tableName.substring(1).toLowerCase()
						+ " ("
						+ layerDescription.getGeometryColumnName()
						+ ")";


		final FeatureType featureType =
				new FeatureType(
						featureSchema, // owner
						FeatureTypeId.createNewId(), // id
						featureTypeName, // name
						"No description available", // description
						false, // isQuery
						themeIdxElem // Sourcemetadata
						);
		// The display name and the ordering element come straight from the description and are set
		// after construction, leaving the generated name unchanged.
		featureType.setDisplayName(layerDescription.getPrintName());
		featureType.setOrderingElement(layerDescription.getSortOrderingElement());
		return featureType;
	}

	@Override
	protected GeometryAttributeMetaData createGeometryMetaData(
			final ISdoAttributeDescription identifierAttributeDescription,
			final CadenzaLayerDescription layerDescription) {

		final ISdoAttributeDescription geometryAttributeDescription =
				layerDescription.getGeometryAttributeDescription();

		// Same layout as the basic reader except for a weight fixed at 1.0 and the layer's scale
		// range, which follow the geometry types.
		final GeometryAttributeMetaData geometryAttributeMetaData = new GeometryAttributeMetaData(
				(short) 0, // partId
				geometryAttributeDescription.getColumnName(), // name
				"Schema: "
						+ geometryAttributeDescription.getSchemaName()
						+ " Tabelle: "
						+ geometryAttributeDescription.getTabelName()
						+ " Spalte: "
						+ geometryAttributeDescription.getColumnName(), // description
				"", // label
				false,// enabled
				true,// editable
				true,// default
				layerDescription.getGeometryType(), // gType
				layerDescription.getSimpleGeometryType(), // simpleType
				1.0,// weigh
				layerDescription.getMinScale(), // minScale
				layerDescription.getMaxScale(), // maxScale
				new GeometryIndexElem( // indexElement
						geometryAttributeDescription.getTabelName(), // table
						false, // diffInsert
						false, // diffUpdate
						identifierAttributeDescription.getColumnName())); // sequence

		// Exportability comes from the description, and the SRID and world-box bounding box are
		// set as in the basic reader.
		geometryAttributeMetaData.setExportable(layerDescription.isExportable());
		geometryAttributeMetaData.setSrid(layerDescription.getSrid());
		geometryAttributeMetaData.setBoundingBox(new WorldBox(layerDescription
				.getWorldBox()));

		return geometryAttributeMetaData;
	}

}
