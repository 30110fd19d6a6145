/*
 * Double-dispatch callbacks for GeometryTypeEnum: each constant's accept calls exactly one of
 * these twelve methods and passes itself, so the constants and these methods correspond one to
 * one.
 */
package de.gallanix.gis.gisterm.geometry;

@Deprecated
public interface IGeometryTypeVisitor {
  public void visitNone(GeometryTypeEnum none);

  public void visitPoint(GeometryTypeEnum point);

  public void visitLine(GeometryTypeEnum line);

  public void visitSurface(GeometryTypeEnum surface);

  public void visitRaster(GeometryTypeEnum raster);

  public void visitText(GeometryTypeEnum text);

  public void visitComplex(GeometryTypeEnum complex);

  public void visitPointWebMap(GeometryTypeEnum pointWebMap);

  public void visitLineWebMap(GeometryTypeEnum lineWebMap);

  public void visitSurfaceWebMap(GeometryTypeEnum surfaceWebMap);

  public void visitRasterWebMap(GeometryTypeEnum rasterWebMap);

  public void visitWebMapService(GeometryTypeEnum webMapService);
}
