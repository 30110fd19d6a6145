/*
 * Selects, in a target layer, every object whose geometry lies within a given distance of some
 * source-layer object. The source objects are either the whole source layer or only its current
 * selection. execute compares each source object with each target object and reports progress
 * through the monitor, and every choice comes from the IntersectionDialogModel given at
 * construction.
 */
package de.gallanix.gisterm.pro.map.intersection.algorithm;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionObject;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionStrategy;
import de.gallanix.gisterm.pro.map.intersection.IntersectionDialogModel;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class LayerIntersectionAlgorithm {

  private final IntersectionDialogModel model;

  public LayerIntersectionAlgorithm(IntersectionDialogModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  public void execute(IProgressMonitor monitor) throws InterruptedException {
    monitor.beginTask("Sammle relevante Objekte", -1);
    IIntersectionObject[] relevantFeatureProxies = getRelevantFeatureProxies();
    IIntersectionObject[] targetProxies = model.getTargetLayer().getIntersectionStrategy().getAllIntersectionObjects();
    // Total work is one step per relevant source object, e.g. 3 source objects give 3 steps,
    // whatever the number of target objects.
    monitor.beginTask("Suche Objekte", relevantFeatureProxies.length);
    IIntersectionStrategy targetIntersectionModel = model.getTargetLayer().getIntersectionStrategy();
    // Selection changes are marked as one adjustment, and the finally block below always ends it,
    // even when the loop is interrupted.
    targetIntersectionModel.setSelectionValueIsAdjusting(true);
    // Clearing first means the result holds only this run's matches, and it keeps the isSelected
    // test below from skipping targets left selected by an earlier run.
    targetIntersectionModel.clearSelection();
    // When no distance is used the test runs with 0.
    double distance = model.isUsesDistance() ? model.getDistance() : 0;
    int selectedObjectCount = 0;
    try {
      for (int i = 0; i < relevantFeatureProxies.length; i++) {
        Geometry geometry = relevantFeatureProxies[i].getGeometry();
        for (int j = 0; j < targetProxies.length; j++) {
          // This is checked once per source-target pair, e.g. 3 sources and 4 targets give 12
          // checks, so a cancel takes effect between single geometry tests.
          ProgressUtilities.checkInterrupted(monitor);
          IIntersectionObject targetFeatureProxy = targetProxies[j];
          // A target already selected for an earlier source object is skipped, so it is neither
          // tested again nor counted twice.
          if (!targetIntersectionModel.isSelected(targetFeatureProxy)
              && GeometryUtilities.isWithinDistance(geometry, targetFeatureProxy.getGeometry(), distance)) {
            targetIntersectionModel.select(targetFeatureProxy, true);
            selectedObjectCount++;
            monitor.subTask(selectedObjectCount + " Objekte selektiert");
          }
        }
        monitor.worked(1);
      }
    }
    finally {
      targetIntersectionModel.setSelectionValueIsAdjusting(false);
      monitor.done();
    }
  }

  /**
   * The isSelectedOnly flag decides whether only the source layer's selection or all of its
   * objects are compared.
   */
  private IIntersectionObject[] getRelevantFeatureProxies() {
    GenericLayer sourceLayer = model.getSourceLayer();
    if (model.isSelectedOnly()) {
      return sourceLayer.getIntersectionStrategy().getSelectedIntersectionObjects();
    }
    return sourceLayer.getIntersectionStrategy().getAllIntersectionObjects();
  }
}
