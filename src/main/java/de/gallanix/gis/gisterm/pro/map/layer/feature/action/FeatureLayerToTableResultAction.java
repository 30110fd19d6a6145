/*
 * Finishes the shared flow by storing the transformed result in the model's result management,
 * with no further dialog.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.cadenza.core.result.IResultManagement;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.pro.icon.ProcessingIconResources;

import gis.gisterm.GisTermModel;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

public class FeatureLayerToTableResultAction extends AbstractFeatureLayerResultAction {

  public FeatureLayerToTableResultAction(FeatureLayer featureLayer) {
    super(
        "Als Ergebnis übernehmen",
        ProcessingIconResources.NEW_RESULT_ICON,
        featureLayer,
        "Objekttyp für Ergebnis wählen");
  }

  @Override
  protected void processResult(Component parentComponent, ITableResult result, GisTermModel gisTermModel) {
    IResultManagement resultManagement = gisTermModel.getCadenzaModel().getResultManagement();
    resultManagement.setResult(result);
  }
}
