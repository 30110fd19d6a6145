package de.gallanix.gis.gisterm.map.project;

/** Persistierung der Eigenschaften einer Kartenanzeige*/
public interface IMapProjectPersistenceConstants
{
  /** XML-Tag zum Speichern eines Karteneintrages */
  public static final String TAG_MAP_PROJECT_ENTRY = "mapProjectEntry";
  /** XML-Tag zum Speichern eines Kartenprojektes */
  public static final String TAG_MAP_PROJECT = "mapProject";
  /** XML Attribut */
  public static final String ATTRIB_NAME = "name";
}
