/*
 * Pairs one feature attribute's description with the dialog panel that edits it and the value that
 * panel currently holds.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeDescription;

import net.gallanix.commons.swing.dialog.input.IOptionalCurrentMessageFactory;

public interface IAttributePresentationData {

  /**
   * May be null; PresentationCreatingTransformer checks for that before attaching listeners.
   */
  public IOptionalCurrentMessageFactory getSmartDialogPanel();

  public Object getValue();

  public IFeatureAttributeDescription getAttribute();
}
