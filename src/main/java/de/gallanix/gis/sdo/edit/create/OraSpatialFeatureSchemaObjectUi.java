/*
 * Gives Oracle Spatial feature schemas a display form in lists: the database icon and the schema's
 * name, with null for both when the value is null.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class OraSpatialFeatureSchemaObjectUi extends AbstractObjectUi<OraSpatialFeatureSchema> {

  @Override
  public Icon getIcon(OraSpatialFeatureSchema value) {
    return value == null ? null : DataAccessIconResources.DATABASE_ICON;
  }

  @Override
  public String getLabel(OraSpatialFeatureSchema value) {
    return value == null ? null : value.getName();
  }

}
