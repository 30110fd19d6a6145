/*
 * Labels feature types in combo boxes by display name only; it supplies no icon and no tooltip,
 * and a null entry gets a null label.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.sourcetarget;

import gis.gistermserver.abstraction.FeatureType;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

public class FeatureTypeObjectUi implements IObjectUi<FeatureType> {

  @Override
  public Icon getIcon(FeatureType value) {
    return null;
  }

  @Override
  public String getLabel(FeatureType value) {
    return value == null ? null : value.getDisplayName();
  }

  @Override
  public String getToolTipText(FeatureType value) {
    return null;
  }

}
