/*
 * Wraps an EditData in a map layer named "EditLayer" that takes its content from the shared static
 * data provider. An EditLayerRenderer over the same data does the painting, and every change to
 * the edit data revalidates the layer extent.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.edit.rendering.EditLayerRenderer;

import gis.gisterm.gcore.Layer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

public class EditLayer extends Layer {

  private static final String EDIT_LAYER_NAME = "EditLayer"; //$NON-NLS-1$

  public EditLayer(EditData data) {
    super(EDIT_LAYER_NAME, StaticLayerDataProvider.getInstance());
    data.addEditDataChangeListener(new IEditDataChangeListener() {
      @Override
      public void editDataChanged(EditDataChangedEvent event) {
        validateExtent();
      }
    });
    setRenderer(new EditLayerRenderer(data));
  }
}
