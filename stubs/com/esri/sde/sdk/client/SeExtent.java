/*
 * Stand-in for the ArcSDE Java client API com.esri.sde.sdk.client (not served by Maven Central): a rectangle in layer coordinates.
 */
package com.esri.sde.sdk.client;

public class SeExtent {

  private final double minX;

  private final double minY;

  private final double maxX;

  private final double maxY;

  public SeExtent(double minX, double minY, double maxX, double maxY) {
    this.minX = Math.min(minX, maxX);
    this.minY = Math.min(minY, maxY);
    this.maxX = Math.max(minX, maxX);
    this.maxY = Math.max(minY, maxY);
  }

  public double getMinX() {
    return minX;
  }

  public double getMinY() {
    return minY;
  }

  public double getMaxX() {
    return maxX;
  }

  public double getMaxY() {
    return maxY;
  }
}
