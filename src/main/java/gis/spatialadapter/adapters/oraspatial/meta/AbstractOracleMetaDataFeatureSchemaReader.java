/*
 * Builds a feature schema from spatial layer descriptions read over a JDBC connection, and leaves
 * to subclasses both the reading of descriptions and the building of each feature type and its
 * geometry metadata. readFeatureSchema drives the flow: for each layer it resolves a single
 * identifier column and asks the subclass for geometry metadata. It then creates the feature type,
 * adds the geometry and the non-geometry attributes, adds the type to the schema and registers the
 * geometry column with the shared column dictionary reader. Layers without exactly one identifier,
 * or without geometry metadata, are left out, and SQL errors surface as OraSpatialQueryException.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GeometryAttributeMetaData;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryColumnDictionaryReader;
import gis.spatialadapter.adapters.oraspatial.OraSpatialQueryException;

import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractOracleMetaDataFeatureSchemaReader<T extends ISdoLayerDescription> implements IOracleSpatialMetaDataFeatureSchemaReader {

	private static final Logger logger = Logging
			.getLogger(AbstractOracleMetaDataFeatureSchemaReader.class);

	private final Connection connection;
	private final OraSpatialGeometryColumnDictionaryReader geometryColumnDictionaryReader;
	private final GisSystemInterface gisSystem;

	public AbstractOracleMetaDataFeatureSchemaReader(final Connection connection,
			final GisSystemInterface gisSystem,
																final OraSpatialGeometryColumnDictionaryReader geometryColumnDictionaryReader) {
		Ensure.ensureArgumentNotNull(connection);
		Ensure.ensureArgumentNotNull(gisSystem);
		Ensure.ensureArgumentNotNull(geometryColumnDictionaryReader);
		this.gisSystem = gisSystem;
		this.connection = connection;
		this.geometryColumnDictionaryReader = geometryColumnDictionaryReader;
	}

	private Connection getConnection() {
		return connection;
	}

	/**
	 * Subclasses choose which kind of layer description is read, and each element drives one pass
	 * of the loop in readFeatureSchema.
	 */
	public abstract T[] readSdoLayerDescriptions(Connection connection) throws SQLException;

	@Override
	public OraSpatialFeatureSchema readFeatureSchema(IProgressMonitor monitor,
			ICancellableTray queryCancler)
					throws OraSpatialQueryException {

		try {
			// Descriptions are read on the connection given at construction, and the schema is
			// filled only by layers that pass both checks below.
			final T[] sdoLayerDescriptions = readSdoLayerDescriptions(getConnection());
			final OraSpatialFeatureSchema featureSchema = new OraSpatialFeatureSchema(gisSystem,
					"Oracle Spatial datascheme");

			for (final T layerDescription : sdoLayerDescriptions) {

				final ISdoAttributeDescription identifierAttributeDescription =
						getIdentifierAttributeDescription(layerDescription);
				// A layer with no identifier, or with a composite one, is only logged at debug
				// level and skipped, so it never appears in the schema.
				if (identifierAttributeDescription == null) {
					logger.debug(
							"Geometrie Identifier for Layer "
									+ layerDescription.getSchemaName()
									+ "."
									+ layerDescription.getTableName()
									+ "."
									+ layerDescription.getGeometryColumnName()
									+ " is not valid.");
				} else {

					final GeometryAttributeMetaData geometryMetaData =
							createGeometryMetaData(
									identifierAttributeDescription,
									layerDescription);
					if (geometryMetaData != null) {

						final ISdoAttributeDescription geometryAttributeDescription =
								layerDescription.getGeometryAttributeDescription();

						final FeatureType featureType =
								createFeatureType(featureSchema, layerDescription);

						// createFeatureType must run before addGeometryTableAttributeTypes,
						// because that method reads the source metadata which createFeatureType
						// attaches to the type.
						featureType.addGeometryAttributeMetaData(geometryMetaData);

						addGeometryTableAttributeTypes(featureType, layerDescription);

						featureSchema.addFeatureType(featureType);

						// Only the geometry columns of layers that made it into the schema are
						// registered with the dictionary reader.
						geometryColumnDictionaryReader.addGeometryColumn(
								new QualifiedColumnName(
										null,
										geometryAttributeDescription.getSchemaName(),
										geometryAttributeDescription.getTabelName(),
										geometryAttributeDescription.getColumnName()));
					}
				}
			}
			return featureSchema;
		} catch (final SQLException e) {
			throw new OraSpatialQueryException("Unable to read metadata structure: ", e);
		}
	}

	/**
	 * Adds every non-geometry column as an attribute of the feature type and stores the column
	 * names, for example "ROADS.ID, ROADS.NAME" for columns ID and NAME of table ROADS, under
	 * GEOMETRY_TABLE_ATTRIBUTES of the type's source metadata. The StringBuffer itself is stored,
	 * not a String.
	 */
	private void addGeometryTableAttributeTypes(final FeatureType featureType,
			final T layerDescription) {

		final StringBuffer tableAttributes = new StringBuffer();
		for (final ISdoAttributeDescription attributeDescription : layerDescription
				.getAttributeDescriptions()) {
			if (!attributeDescription.getType().equals(SdoAttributeType.SDO_GEOMETRY)) {

				// One non-editable column marks the whole layer description as not editable, and
				// this happens even for columns that are skipped below for an unsupported type.
				if (!attributeDescription.getType().isEditable()) {
					layerDescription.setEditable(false);
				}
				// A type code of 0 counts as unsupported, so the column is logged and left out of
				// both the attribute list and the name list.
				if (attributeDescription.getType().getAttributeTypeCode() == 0) {
					logger.error("Unsupported attribute type "
							+ attributeDescription.getType().name() + " in column "
							+ attributeDescription.getSchemaName() + "."
							+ attributeDescription.getTabelName() + "."
							+ attributeDescription.getColumnName());
				} else {
					final AttributeMetaData attributeMetaData =
							createAttributeMetadata(attributeDescription);
					// The separator goes before every name but the first, so no trailing comma
					// remains.
					if (tableAttributes.length() > 0)
						tableAttributes.append(", ");
					tableAttributes.append(attributeDescription.getTabelName());
					tableAttributes.append(".");
					tableAttributes.append(attributeDescription.getColumnName());
					featureType.addAttribute(attributeMetaData);
				}
			}
		}

		final ThemeIndexElem themeIndexElem = featureType.getSourceMetaData();
		if (themeIndexElem != null)
			themeIndexElem.setAppProperty("GEOMETRY_TABLE_ATTRIBUTES",
					tableAttributes);
		else
			logger
			.warn("\n\n\n     ----  fType Source METADATA == null  ----    \n\n\n");
	}

	/**
	 * Both branches build the same metadata except for the edge-visible flag, which is false for
	 * geometry columns and true for all others. The column name becomes the attribute name and the
	 * alias stays empty.
	 */
	private AttributeMetaData createAttributeMetadata(
			final ISdoAttributeDescription attributeDescription) {
		if (attributeDescription.getType() == SdoAttributeType.SDO_GEOMETRY) {

			return new AttributeMetaData(attributeDescription.getColumnName(), // attName
					"", // attAlias
					attributeDescription.getType().getAttributeTypeCode(), // attType
					null, // attInfo
					attributeDescription.isNotNullEnabled(), // attNullable
					false, // attTreeVisible
					false, // attEdgeVisible
					true); // attEditable

		} else {
			return new AttributeMetaData(attributeDescription.getColumnName(), // attName
					"", // attAlias
					attributeDescription.getType().getAttributeTypeCode(), // attType
					null, // attInfo
					attributeDescription.isNotNullEnabled(), // attNullable
					false, // attTreeVisible
					true, // attEdgeVisible
					true); // attEditable
		}
	}

	protected abstract FeatureType createFeatureType(
			final OraSpatialFeatureSchema featureSchema,
			final T layerDescription);

	protected abstract GeometryAttributeMetaData createGeometryMetaData(
			final ISdoAttributeDescription identifierAttributeDescription,
			final T layerDescription);

	/**
	 * Returns the identifier column only when the layer has exactly one; zero or several
	 * identifiers yield null, and readFeatureSchema then skips the layer. Subclasses may override
	 * this rule.
	 */
	protected ISdoAttributeDescription getIdentifierAttributeDescription(
			final T layerDescription) {
		final ISdoAttributeDescription[] identifierAttributeDescriptions =
				layerDescription
				.getIdentifierAttributeDescriptions();
		if (identifierAttributeDescriptions.length != 1)
			return null;
		return identifierAttributeDescriptions[0];
	}
}
