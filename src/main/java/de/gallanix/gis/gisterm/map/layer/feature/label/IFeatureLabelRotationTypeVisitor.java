/*
 * Callbacks for FeatureLabelRotationType.accept, one for each rotation type.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

public interface IFeatureLabelRotationTypeVisitor {

  void visitByGeometry(FeatureLabelRotationType featureRotationType);

  void visitByAttribute(FeatureLabelRotationType featureRotationType);
}
