/*
 * Maps a chart header position onto a world point on the chart's box plus the anchor the header
 * label is placed by. The caller builds the handler on the chart's world box, lets the position
 * accept it, then reads the point and anchor through the getters. For east and west variants the
 * anchor is the horizontally mirrored side (east gives WEST, north-west gives NORTHEAST), while
 * north, south and center keep their own anchor.
 */
package gis.services.diagx.rendering;

import de.gallanix.cadenza.diag.DPosition;
import de.gallanix.cadenza.diag.DPositionVisitor;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

class ChartHeaderPositionHandler implements DPositionVisitor {

  /**
   * Null until a visit method has run, as are the coordinates left at 0, so the getters are only
   * meaningful after accept.
   */
  private DPosition anchor;
  private double worldX;
  private double worldY;
  private IWorldBox worldBox;

  public ChartHeaderPositionHandler(IWorldBox worldBox) {
    this.worldBox = worldBox;
  }

  public double getWorldX() {
    return this.worldX;
  }

  public double getWorldY() {
    return this.worldY;
  }

  public DPosition getAnchor() {
    return this.anchor;
  }

  private void setAnchor(DPosition anchor) {
    this.anchor = anchor;
  }

  /**
   * Center, left, right, upper and lower values all come from the box given to the constructor, so
   * the handler holds one fixed box.
   */
  private void setCenterX() {
    setX(worldBox.getCenterX());
  }

  private void setCenterY() {
    setY(worldBox.getCenterY());
  }

  private void setLeftWorldBoxX() {
    setX(worldBox.getUlx());
  }

  private void setLowerWorldBoxY() {
    setY(worldBox.getLry());
  }

  private void setRightWorldBoxX() {
    setX(worldBox.getLrx());
  }

  private void setUpperWorldBoxY() {
    setY(worldBox.getUly());
  }

  private void setX(double worldX) {
    this.worldX = worldX;
  }

  private void setY(double worldY) {
    this.worldY = worldY;
  }

  @Override
  public void visitCenter() {
    setCenterY();
    setCenterX();
    setAnchor(DPosition.CENTER);
  }

  /**
   * Point is the middle of the right edge; anchor WEST.
   */
  @Override
  public void visitEast() {
    setCenterY();
    setRightWorldBoxX();
    setAnchor(DPosition.WEST);
  }

  @Override
  public void visitNorth() {
    setUpperWorldBoxY();
    setCenterX();
    setAnchor(DPosition.NORTH);
  }

  @Override
  public void visitNorthEast() {
    setUpperWorldBoxY();
    setRightWorldBoxX();
    setAnchor(DPosition.NORTHWEST);
  }

  /**
   * Upper-left corner with the anchor flipped to NORTHEAST, mirroring visitNorthEast.
   */
  @Override
  public void visitNorthWest() {
    setUpperWorldBoxY();
    setLeftWorldBoxX();
    setAnchor(DPosition.NORTHEAST);
  }

  @Override
  public void visitSouth() {
    setLowerWorldBoxY();
    setCenterX();
    setAnchor(DPosition.SOUTH);
  }

  @Override
  public void visitSouthEast() {
    setLowerWorldBoxY();
    setRightWorldBoxX();
    setAnchor(DPosition.SOUTHWEST);
  }

  @Override
  public void visitSouthWest() {
    setLowerWorldBoxY();
    setLeftWorldBoxX();
    setAnchor(DPosition.SOUTHEAST);
  }

  @Override
  public void visitWest() {
    setCenterY();
    setLeftWorldBoxX();
    setAnchor(DPosition.EAST);
  }

}
