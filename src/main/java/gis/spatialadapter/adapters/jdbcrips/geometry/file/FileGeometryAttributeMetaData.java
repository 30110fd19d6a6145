/*
 * Describes a geometry attribute whose geometries are stored in one file. The constructor passes
 * fixed values, GeometryType.NONE and SimpleGeometryType.UNKNOWN among them, to
 * GeometryAttributeMetaData and keeps the file, which then drives both the file-type lookup and
 * equality.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry.file;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;

import gis.gistermserver.abstraction.GeometryAttributeMetaData;

import java.io.File;

import net.gallanix.commons.core.util.Ensure;

/**
 * Meta-data for a geometry-attribute, whose digitized geometries are organized
 * in files.
 */
public class FileGeometryAttributeMetaData extends GeometryAttributeMetaData {

  private final File file;

  public FileGeometryAttributeMetaData(
      File file,
      short internalId,
      String name,
      boolean optional,
      double absoluteAttributeQuality,
      double minimumScale,
      double maximumScale) {
    super(internalId, name, null, null, optional, true, false, GeometryType.NONE, SimpleGeometryType.UNKNOWN,
        absoluteAttributeQuality, minimumScale, maximumScale);
    // The check runs after super(...) because Java requires the superclass constructor to run
    // first. Rejecting a null file here lets equals and getGisFileType use the field without their
    // own null checks.
    Ensure.ensureArgumentNotNull(file);
    this.file = file;
  }

  @Override
  public GisFileType getGisFileType(IGisFileTypeProvider fileTypeProvider) {
    // A missing provider gives null rather than an exception, so callers must be ready for a null
    // file type.
    if (fileTypeProvider == null) {
      return null;
    }
    return fileTypeProvider.getFileType(file);
  }

  /**
   * Returns the file, which contains the digitized geometries.
   */
  public File getFile() {
    return file;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof FileGeometryAttributeMetaData)) {
      return false;
    }
    FileGeometryAttributeMetaData that = (FileGeometryAttributeMetaData) object;
    if (!super.equals(that)) {
      return false;
    }
    return this.file.equals(that.file);
  }
}
