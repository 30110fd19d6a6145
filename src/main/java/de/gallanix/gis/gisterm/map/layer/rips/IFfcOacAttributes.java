/*
 * Property keys under the mediaArchive prefix, naming data source, object id and object name.
 */
package de.gallanix.gis.gisterm.map.layer.rips;

public interface IFfcOacAttributes {

  public static final String PROPERTY_DATA_SOURCE = "mediaArchive.dataSource";
  public static final String PROPERTY_OBJECT_ID = "mediaArchive.objectId";
  public static final String PROPERTY_OBJECT_NAME = "mediaArchive.objectName";

}
