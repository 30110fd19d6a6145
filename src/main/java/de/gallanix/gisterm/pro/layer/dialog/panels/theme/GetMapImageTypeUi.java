/*
 * Labels each GetMapImageType with the name of its image file format, as used by the combo box in
 * the format table.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import gis.services.persistence.layer.getmap.GetMapImageType;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public final class GetMapImageTypeUi extends AbstractObjectUi<GetMapImageType> {
  @Override
  public String getLabel(GetMapImageType value) {
    return value.getImageFileFormat().getName();
  }
}
