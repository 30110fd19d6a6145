/*
 * Contract for anything that accepts polyline parts one at a time.
 */
package gis.shared.shapefile;

public interface IArcArc {

  void addPolylinePart(ArcPart part);

}
