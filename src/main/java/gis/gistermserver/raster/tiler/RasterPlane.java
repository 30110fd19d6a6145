/*
 * Adapts a TileInfo to IRasterPlane, reading it on every call so later changes show through.
 */
package gis.gistermserver.raster.tiler;

import gis.gistermserver.raster.TileInfo;

public class RasterPlane implements IRasterPlane {

  private final TileInfo tileInfo;

  public RasterPlane(TileInfo tileInfo){
    this.tileInfo = tileInfo;
  }

  

  @Override
  public int getRowsPerTile() {
    return tileInfo.getRowsPerTile();
  }

  @Override
  public int getColsPerTile() {
    return tileInfo.getColsPerTile();
  }

  @Override
  public short getPlaneId() {
    // Narrowing to short keeps only the low 16 bits of the id.
    return (short) tileInfo.planeID;
  }

  @Override
  public double getBitDepth() {
    return tileInfo.bitDepth;
  }

  @Override
  public byte getImageType() {
    return tileInfo.imageType;
  }
}
