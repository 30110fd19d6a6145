/*
 * Page model that hands out the PostGIS connection description model.
 */
package de.gallanix.gis.postgis.pro.access;

public interface IPostGisConnectionPageModel {

	public PostGisConnectionDescriptionModel getConnectionParameterModel();
}
