package de.gallanix.cadenza.preference.manager.framework;

import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;

/**
 * A page of the preference dialog.
 */
public interface ICadenzaPreferenceEditorView
{
  /** Adds the input panels of the page. */
  void createComponents(ISmartDialogPanelsBuilder builder);

  String getPrintName();

  CadenzaPreferenceSortKey getSortKey();
}
