/*
 * Tells selection widgets how to show an OraSpatialFeatureSchema: the database icon and the
 * schema's name. A null value gets neither an icon nor a label.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class OraSpatialFeatureSchemaObjectUi extends AbstractObjectUi<OraSpatialFeatureSchema> {

  @Override
  public Icon getIcon(final OraSpatialFeatureSchema value) {
    return value == null ? null : DataAccessIconResources.DATABASE_ICON;
  }

  @Override
  public String getLabel(final OraSpatialFeatureSchema value) {
    return value == null ? null : value.getName();
  }
}
