/*
 * Visitor callbacks, one for each aggregation constant, invoked through IsoAggregationType.accept.
 */
package gis.services.iso.surfaces.options;

public interface IIsoAggregationTypeVisitor {
  public void visitNone(IsoAggregationType aggregationType);

  public void visitAverage(IsoAggregationType aggregationType);
}
