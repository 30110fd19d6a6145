/*
 * Chooses the renderer for a classification value from the parallel arrays of legend classes and
 * renderers.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.geometry;

import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.core.util.Ensure;

public class LegendClassGeometryRenderingMapper {

  private final IGeometryRenderer[] renderers;
  private final ILegendClass[] allClasses;

  public LegendClassGeometryRenderingMapper(ILegendClass[] allClasses, IGeometryRenderer[] renderers) {
    Ensure.ensureArgumentNotNull(allClasses);
    Ensure.ensureArgumentNotNull(renderers);
    this.allClasses = allClasses;
    this.renderers = renderers;
  }

  /**
   * The utility's class index addresses both arrays. For example, index 2 with isShowFeatures
   * false yields the no-op renderer instead of renderers[2], so features of hidden classes are
   * skipped silently.
   */
  public IGeometryRenderer getRenderer(Object value) {
    final int applicableIndex = GisClassificationUtilities
        .getApplicableClassIndex(allClasses, value);
    if (!allClasses[applicableIndex].isShowFeatures()) {
      return NullGeometryRenderer.getInstance();
    }
    return renderers[applicableIndex];
  }

}
