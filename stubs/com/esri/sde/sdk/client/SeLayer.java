/*
 * Stand-in for the ArcSDE Java client API com.esri.sde.sdk.client (not served by Maven Central): a spatial layer (table and spatial column) of an ArcSDE database.
 */
package com.esri.sde.sdk.client;

public class SeLayer {

  private final String name;

  private final SeCoordinateReference coordRef;

  public SeLayer(String name, SeCoordinateReference coordRef) {
    this.name = name;
    this.coordRef = coordRef;
  }

  /** the table name of the layer, without owner */
  public String getName() {
    return name;
  }

  /** the coordinate reference, null if the layer has none */
  public SeCoordinateReference getCoordRef() {
    return coordRef;
  }
}
