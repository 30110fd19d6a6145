/*
 * Element and attribute names shared by the default map reader and writer.
 */
package de.gallanix.gis.gisterm.map.defaultmap.persistence;

public interface IDefaultMapPrsistenceConstants {

  String TAG_DEFAULT_MAP_DECLARATION = "defaultMapDeclaration";

  String ATTRIBUTE_MML_NAME = "mmlName";

  String TAG_DEFAULT_MAP = "defaultMap";
}
