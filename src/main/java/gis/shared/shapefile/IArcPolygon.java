/*
 * Contract for adding outer rings and holes through separate calls.
 */
package gis.shared.shapefile;

public interface IArcPolygon {

  void addOuterPart(ArcPart part);

  void addHolePart(ArcPart part);
}
