package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file;

import javax.swing.JComponent;

import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Dialog rows that let the user choose a file; the choice is kept in the file chooser model.
 */
public interface IFileChooserDialogComponent extends IDialogComponent {

  IFileChooserModel getFileChooserModel();

  JComponent[] getComponents();

  void setEnabled(boolean enabled);
}
