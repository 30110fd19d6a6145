package de.gallanix.gis.gisterm.io;

/**
 * File name extensions used by the GIS I/O code. Each includes the leading dot, so it can be
 * appended directly to a base name.
 */
public interface IGisIoConstants {

  String EXTENSION_MML = ".mml"; //$NON-NLS-1$
  String EXTENSION_LAYER = ".layer"; //$NON-NLS-1$  
  String EXTENSION_DEF = ".def"; //$NON-NLS-1$
  String EXTENSION_ICAT = ".icat"; //$NON-NLS-1$
  String EXTENSION_LML = ".lml"; //$NON-NLS-1$
  String EXTENSION_DML = ".dml"; //$NON-NLS-1$
  String EXTENSION_PRJ = ".prj"; //$NON-NLS-1$
  String EXTENSION_DBF = ".dbf"; //$NON-NLS-1$
  String EXTENSION_SHP = ".shp"; //$NON-NLS-1$
  String EXTENSION_SHX = ".shx"; //$NON-NLS-1$
}
