/*
 * Gives read-only access to a plane's id, image type, bit depth and tiling.
 */
package gis.gistermserver.raster.tiler;

public interface IRasterPlane {
  
  public double getBitDepth();
  
  public short getPlaneId();
  
  public byte getImageType();

  public int getRowsPerTile();

  public int getColsPerTile();


}
