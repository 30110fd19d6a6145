/*
 * Reads basic layer descriptions and turns each into a feature type plus geometry metadata built
 * from the layer's geometry column and identifier column. The feature type's source metadata holds
 * the table, the owner, the geometry column, the envelope, the SRID and the description itself.
 * The connection spec is taken from the GIS system once, at construction, and reused for every
 * read.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.SdoConnectionDescription;
import de.gallanix.gis.sdo.io.SdoLayerDescriptionReader;
import de.gallanix.gis.sdo.layer.SdoLayerDescription;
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

public class BasicMetaDataFeatureSchemaReader extends
AbstractOracleMetaDataFeatureSchemaReader<SdoLayerDescription> {

	/**
	 * Copied from the GIS system in the constructor, and each readSdoLayerDescriptions call wraps
	 * it in a new connection description.
	 */
	private final ConnectionSpec connectionSpec;

	public BasicMetaDataFeatureSchemaReader(final Connection connection,
			final GisSystemInterface gisSystem,
			final OraSpatialGeometryColumnDictionaryReader geomColumnsReader) {
		super(connection, gisSystem, geomColumnsReader);
		this.connectionSpec = gisSystem.getConnectionSpec();
	}

	@Override
	public SdoLayerDescription[] readSdoLayerDescriptions(
			final Connection connection) throws SQLException {
		return new SdoLayerDescriptionReader().readLayerDescriptions(connection,
				new SdoConnectionDescription(connectionSpec));
	}

	@Override
	protected FeatureType createFeatureType(
			final OraSpatialFeatureSchema featureSchema,
			final SdoLayerDescription layerDescription) {

		// Later lookups read the app properties set below, for example TABLENAME when a factory
		// searches the feature types by table name.
		final ThemeIndexElem themeIdxElem = new ThemeIndexElem(null, null, null, null);

		final String tableName = layerDescription.getTableName();
		final String schemaName = layerDescription.getSchemaName();
		themeIdxElem.setAppProperty("OWNERNAME", schemaName);
		themeIdxElem.setAppProperty("TABLENAME", tableName);
		final String geometryColumnName = layerDescription.getGeometryColumnName();
		themeIdxElem.setAppProperty("COLUMNNAME", geometryColumnName);
		// The metadata bounding box comes from the layer envelope, while the geometry metadata
		// below uses getWorldBox instead.
		themeIdxElem.setAppProperty("BOUNDINGBOX_META", new WorldBox(
				layerDescription.getEnvelope()));
		themeIdxElem.setAppProperty("SRID", new Integer(layerDescription.getSrid()));
		themeIdxElem.setAppProperty(
				"LAYER_DESCRIPTION",
				layerDescription);

		// Only the first letter is capitalised, so table ROADS becomes Roads, and two layers on
		// the same table receive the same name here.
		final String featureTypeName =
				tableName.substring(0, 1).toUpperCase() + tableName.substring(1).toLowerCase();


		final FeatureType featureType =
				new FeatureType(
						featureSchema, // owner
						FeatureTypeId.createNewId(), // id
						featureTypeName, // name
						"No description available", // description
						false, // isQuery
						themeIdxElem // Sourcemetadata
						);
		return featureType;
	}

	@Override
	protected GeometryAttributeMetaData createGeometryMetaData(
			final ISdoAttributeDescription identifierAttributeDescription,
			final SdoLayerDescription layerDescription) {

		final ISdoAttributeDescription geometryAttributeDescription =
				layerDescription.getGeometryAttributeDescription();

		// Part id 0, disabled but editable and marked as default; the index element takes the
		// geometry table name and puts the identifier column name in its sequence slot.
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
				new GeometryIndexElem( // indexElement
						geometryAttributeDescription.getTabelName(), // table
						false, // diffInsert
						false, // diffUpdate
						identifierAttributeDescription.getColumnName())); // sequence

		// The SRID repeats the one stored in the feature type's source metadata, which keeps both
		// in step.
		geometryAttributeMetaData.setSrid(layerDescription.getSrid());
		geometryAttributeMetaData.setBoundingBox(
				new WorldBox(layerDescription.getWorldBox()));

		return geometryAttributeMetaData;
	}

}
