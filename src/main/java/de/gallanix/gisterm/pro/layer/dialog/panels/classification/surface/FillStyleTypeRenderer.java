/*
 * Dispatches list cell painting for FillStyleType values: types whose signature reports isImaged
 * go to the imaged renderer, and every other type goes to the normal renderer. Both delegates
 * share one rendering model, and each receives the bare FillStyle rather than the wrapper.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.FillStyleRenderingModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.ImagedFillStyleCellRenderer;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.NormalFillStyleCellRenderer;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class FillStyleTypeRenderer implements ListCellRenderer {

  private final ListCellRenderer normalRenderer;
  private final ListCellRenderer imageRenderer;

  public FillStyleTypeRenderer(FillStyleRenderingModel model, IUrlCreator urlCreator) {
    this.normalRenderer = new NormalFillStyleCellRenderer(model);
    this.imageRenderer = new ImagedFillStyleCellRenderer(model, urlCreator);
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    FillStyleType styleType = (FillStyleType) value;
    if(styleType.getSignatureType().isImaged()) {
      // The delegates cast the value to FillStyle, so the wrapper must be unwrapped before
      // delegating.
      return imageRenderer.getListCellRendererComponent(list, styleType.getFillStyle(), index, isSelected, cellHasFocus);
    }
    else {
      return normalRenderer.getListCellRendererComponent(list, styleType.getFillStyle(), index, isSelected, cellHasFocus);
    }
  }
}
