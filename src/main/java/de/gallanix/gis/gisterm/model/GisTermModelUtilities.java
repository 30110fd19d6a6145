/*
 * Fetches the GisTerm model attached to a Cadenza model under GisTermModel.ID and returns that
 * model's feature schema registry.
 */
package de.gallanix.gis.gisterm.model;

import de.gallanix.cadenza.core.model.ICadenzaModel;

import gis.gisterm.GisTermModel;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

public class GisTermModelUtilities {

  public static FeatureSchemaRegistry getFeatureSchemaRegistry(ICadenzaModel cadenzaModel) {
    GisTermModel gistermModel = (GisTermModel) cadenzaModel.getAdditionalCadenzaModelData(
        GisTermModel.ID);
    return gistermModel.getFeatureSchemaRegistry();
  }
}
