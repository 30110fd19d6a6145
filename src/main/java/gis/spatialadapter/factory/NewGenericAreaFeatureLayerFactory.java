/*
 * Builds a FeatureLayer from a KeyTableModel. It collects object ids from one key-table column and
 * resolves the geometry table's FeatureType through the abstract getFeatureType. If requested, it
 * hides feature-type attributes absent from the key table. It then attaches an OraSpatialQuery for
 * those ids and joins the key table to the layer. Subclasses supply only the feature type lookup.
 */
package gis.spatialadapter.factory;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

import gis.gisterm.KeyTableModel;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.management.ConnectRequest;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;
import gis.spatialadapter.adapters.oraspatial.OraSpatialQuery;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Erzeugt aus einem KeyTableModel einen FeatureLayer.
 */
public abstract class NewGenericAreaFeatureLayerFactory extends NewSpatialFeatureLayerFactory
{
	public NewGenericAreaFeatureLayerFactory(ConnectRequest request)
	{
		super(request);
	}

	/**
	 * Only idColumns[0] and geoColumnNames[0] select the ids, while the whole geoColumnNames array
	 * goes to the join; empty arrays throw ArrayIndexOutOfBoundsException.
	 */
	public final FeatureLayer createFeatureLayer(
			final KeyTableModel keyTableModel,
			final int[] idColumns,
			final String geoTableName,
			final String[] geoColumnNames,
			final boolean hideAttributesFromGeoTheme,
			ILayerAttributeList attributeList) throws SpatialConversionException
	{
		final FeatureLayer layer = new FeatureLayer(attributeList);

		List<OraSpatialObjID> objIDs = getObjectIds(keyTableModel, geoTableName, idColumns[0], geoColumnNames[0]);

		// The provider resolves the feature type once here and is then handed to OraSpatialQuery
		// together with the ids.
		final IFeatureTypeProvider<FeatureType> featureTypeProvider = new IFeatureTypeProvider<FeatureType>()
		{
			public FeatureType getRequiredFeatureType()
			{
				return NewGenericAreaFeatureLayerFactory.this.getFeatureType(geoTableName);
			}
		};

		final FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
		// A missing feature type aborts the build before any attribute, query or join is set on
		// the layer.
		if (featureType == null)
		{
			throw new SpatialConversionException("No featuretype found for '" + geoTableName + "'.");
		}

		/* hide attributes of the geo theme which do not appear in the key table */
		if (hideAttributesFromGeoTheme)
		{
			final IColumnAttribute[] attributes = featureType.getAllColumnAttributes();
			for (int i = 0; i < attributes.length; i++)
			{
				final String attributeName = attributes[i].getName();
				// Names must match exactly, including case: attribute "NAME" stays visible only if
				// the key table has a column named "NAME".
				if (!containsColumnName(keyTableModel, attributeName))
				{
					layer.getAttributeModification().addHiddenAttribute(attributeName);
				}
			}
		}

		layer.getScaleRange().setUnrestricted();

		layer.adaptFeatureType(featureType);

		// If no row yields a non-null id, the layer gets no query.
		if (objIDs.size() > 0)
		{
			final OraSpatialQuery query = new OraSpatialQuery(objIDs, featureTypeProvider);
			layer.setQuery(query);
		}

		layer.validateAll();

		layer.getJoinFacade().addKeyTableModel(keyTableModel, geoColumnNames);

		return layer;
	}

	/**
	 * Scans all key-table columns with a case-sensitive equals.
	 */
	private static boolean containsColumnName(KeyTableModel keyTableModel, String attributeName)
	{
		for (int i = 0; i < keyTableModel.getColumnCount(); i++)
		{
			if (attributeName.equals(keyTableModel.getColumnName(i)))
			{
				return true;
			}
		}
		return false;
	}

	protected abstract FeatureType getFeatureType(String geoTableName);

	/**
	 * Erzeugt aus einem TableModel die enthaltenen Objekt-IDs für ein als
	 * Geometrietabelle angegebenes Objekt. Leere Werte werden übersprungen.
	 * 
	 * @param table Das TableModel
	 * @param geoTableName Der Name der Geometrietabelle
	 * @param idColumn Die Spalte, deren Daten als Schlüsselwerte interpretiert werden.
	 * @param geomColumnName Der Name der Geometriespalte
	 */
	private List<OraSpatialObjID> getObjectIds(TableModel table, String geoTableName, int idColumn, String geomColumnName)
	{
		List<OraSpatialObjID> objIDs = new ArrayList<OraSpatialObjID>();

		// Rows whose id cell is null are skipped; other values go through toString, so the number
		// 42 becomes "42", and repeated ids are kept.
		for (int i = 0; i < table.getRowCount(); i++)
		{
			String id = getString(table.getValueAt(i, idColumn));

			if (id != null)
			{
				OraSpatialObjID objID = new OraSpatialObjID(geoTableName, geomColumnName, id);

				objIDs.add(objID);
			}
		}
		return objIDs;
	}

	private static String getString(Object object)
	{
		return object == null ? null : object.toString();
	}

}
