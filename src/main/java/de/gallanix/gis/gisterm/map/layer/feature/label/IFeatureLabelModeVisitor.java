/*
 * Callbacks for FeatureLabelMode.accept, one for each mode constant.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

public interface IFeatureLabelModeVisitor {

  void visitNone(FeatureLabelMode mode);

  void visitAll(FeatureLabelMode mode);

  void visitSelected(FeatureLabelMode mode);
}
