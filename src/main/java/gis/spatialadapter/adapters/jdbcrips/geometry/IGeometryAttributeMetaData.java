/*
 * Extends attribute metadata with what a geometry column needs: base scale and scale range, a
 * settable geometry type and its simple form, SRID, bounding box, and source index entry. It also
 * covers export support, resolving a file type through a provider supplied by the caller.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.IAttributeMetaData;

public interface IGeometryAttributeMetaData extends IAttributeMetaData {

  /**
   * Names of geometry kinds, grouped as simple, multi, surface and raster, then text and complex.
   * No method declared here uses them.
   */
  public static final String POINT = "POINT";
  public static final String LINE = "LINE";
  public static final String POLYGON = "POLYGON";

  public static final String MULTIPOINT = "MULTIPOINT";
  public static final String MULTILINE = "MULTILINE";
  public static final String MULTIPOLYGON = "MULTIPOLYGON";

  public static final String SURFACE = "SURFACE";
  public static final String RASTER = "RASTER";

  public static final String TEXT = "TEXT";
  public static final String COMPLEX = "COMPLEX";

  public abstract double getBaseScale();

  public abstract GeometryType getGeometryType();

  public abstract SimpleGeometryType getSimpleGeometryType();

  /**
   * The only mutator declared in this interface; every other member is a read accessor.
   */
  public void setGeometryType(GeometryType geometryType);

  public GeometryIndexElem getSourceMetaData();

  public abstract int getSrid();

  public IScaleRange getScaleRange();

  public IWorldBox getBoundingBox();

  public boolean isExportable();

  /**
   * The provider is passed in on each call rather than held by the metadata.
   */
  public GisFileType getGisFileType(IGisFileTypeProvider fileTypeProvider);
}
