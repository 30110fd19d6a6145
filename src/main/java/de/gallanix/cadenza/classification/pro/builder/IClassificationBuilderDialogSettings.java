/*
 * Supplies the classification builder page with its starting choices and with help. The page
 * forwards its help queries here and passes its attribute combo box as the help parent.
 */
package de.gallanix.cadenza.classification.pro.builder;

import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;

import gis.gistermserver.abstraction.legend.ClassificationType;

import javax.swing.JComponent;

/**
 * Initial choices and help of the classification builder dialog.
 */
public interface IClassificationBuilderDialogSettings
{
  IClassificationIntervalPanelSettings getIntervalSettings();

  String getClassificationAttributeName();

  ClassificationType getClassificationType();

  boolean isHelpAvailable();

  void showHelp(JComponent helpParent);
}
