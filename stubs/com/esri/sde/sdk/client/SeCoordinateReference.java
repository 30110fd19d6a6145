/*
 * Stand-in for the ArcSDE Java client API com.esri.sde.sdk.client (not served by Maven Central): the coordinate reference of a layer with its XY envelope.
 */
package com.esri.sde.sdk.client;

public class SeCoordinateReference {

  private SeExtent xyEnvelope;

  /** sets the XY envelope that the coordinates of the layer lie in */
  public void setXYByEnvelope(SeExtent envelope) {
    xyEnvelope = envelope;
  }

  /** the XY envelope, null if none is set */
  public SeExtent getXYEnvelope() {
    return xyEnvelope;
  }
}
