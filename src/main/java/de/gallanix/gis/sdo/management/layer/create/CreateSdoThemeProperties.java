/*
 * Collects what the create-theme dialog gathers for a new SDO theme: feature schema, table and
 * theme names, SRS, extent, geometry type, attributes and tolerance. Most values are plain fields
 * written by the dialog's listeners, while the feature schema lives in an ObjectModel shared with
 * its selection panel. As an ISrsProvider it hands out the stored SRS. Column names are fixed
 * constants.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.SdoGeometryType;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import net.gallanix.commons.core.model.ObjectModel;

public class CreateSdoThemeProperties implements ISrsProvider {

	private final ObjectModel<OraSpatialFeatureSchema> featureSchemaModel;
	private String tableName;
	private String themeName;
	private Srs srs;
	private IWorldBox worldBox;
	private SdoGeometryType geometryType;
	
	// is never null
	private final SdoAttributeProperties attributeProperties;
	private double tolerance = 0.005;

	public CreateSdoThemeProperties() {
		featureSchemaModel = new ObjectModel<OraSpatialFeatureSchema>();
		attributeProperties = new SdoAttributeProperties();
	}

	public ObjectModel<OraSpatialFeatureSchema> getFeatureSchemaModel() {

		return featureSchemaModel;
	}

	public String getTableName() {
		
		if(tableName == null) {
			return null;
		}
		
		// Normalizes on read; for example a stored " my_table " is returned as "MY_TABLE", and
		// null stays null.
		return tableName.trim().toUpperCase();
	}

	public void setTableName(String tableName) {

		this.tableName = tableName;
	}

	public void setThemeName(String themeName) {

		this.themeName = themeName;
	}

	public String getThemeName() {

		return themeName;
	}

	public void setSrs(Srs srs) {

		this.srs = srs;
	}
	
	/**
	 * Needs an SRS to have been set: while srs is null this throws NullPointerException.
	 */
	public int getSrid() {
		return srs.getCode();
	}

	public void setWorldBox(IWorldBox worldBox) {

		this.worldBox = worldBox;
	}

	public IWorldBox getWorldBox() {

		return worldBox;
	}

	public SdoGeometryType getGeometryType() {

		return geometryType;
	}

	public void setGeometryType(SdoGeometryType geometryType) {

		this.geometryType = geometryType;
	}

	public SdoAttributeProperties getAttributeProperties() {

		return attributeProperties;
	}

	public String getGeometryColumnName() {

		// Constant, not configurable; the dialog page also passes it to the attributes panel
		// configuration.
		return "GEOMETRY";
	}
	
	public String getIdColumnName() {
		return "ID";
	}

	
	@Override
	public Srs getSrs() {
		return srs;
	}

    public void setTolerance(double tolerance) {

	this.tolerance = tolerance;
    }
    
    public double getTolerance() {
        return tolerance;
    }
}
