/*
 * Supplies the dialog configuration for legend editing by wrapping a single LegendEditDialogPage
 * built around the given presentation editable.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.editdialog;

import de.gallanix.gis.gisterm.presentation.IPresentationEditable;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

public class LegendEditDialogConfiguration extends DefaultDialogConfiguration {

  public LegendEditDialogConfiguration(IPresentationEditable presentationEditable) {
    super(new LegendEditDialogPage(presentationEditable));
  }
}
