/*
 * Shared constants for shapefile handling: the extensions of the component files and a fixed
 * header length of 100.
 */
package de.gallanix.gis.shapefile;

public interface IShapeFileConstants {

  public static final String EXTENSION_DBF = ".dbf"; //$NON-NLS-1$

  public static final String EXTENSION_SHP = ".shp"; //$NON-NLS-1$

  public static final String EXTENSION_SHX = ".shx"; //$NON-NLS-1$

  public static final String EXTENSION_PRJ = ".prj"; //$NON-NLS-1$

  public static final int HEADER_LENGTH = 100;

}
