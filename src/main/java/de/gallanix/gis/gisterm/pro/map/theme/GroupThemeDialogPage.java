/*
 * Wraps the group theme panel as a single dialog page with a fixed title, description and message.
 */
package de.gallanix.gis.gisterm.pro.map.theme;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class GroupThemeDialogPage extends AbstractDialogPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Einstellungen des Gruppenthemas. Doppelklick auf ein Thema öffnet den zugehörigen Eigenschaftsdialog."); //$NON-NLS-1$

  private final GroupThemeDialogModel model;
  private GroupThemeDialogPanel groupThemeDialogPanel;

  public GroupThemeDialogPage(GroupThemeDialogModel model) {
    super(DEFAULT_MESSAGE);
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  /**
   * Always returns the default message, so the page never shows validation feedback.
   */
  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  /**
   * The panel is created here and not in the constructor. Each call builds a new panel bound to
   * the same model.
   */
  @Override
  public JComponent createContent() {
    groupThemeDialogPanel = new GroupThemeDialogPanel(model);
    return groupThemeDialogPanel.getContent();
  }

  @Override
  public String getTitle() {
    return "Eigenschaften"; //$NON-NLS-1$
  }
  
  @Override
  public String getDescription() {
    return "Eigenschaften des Gruppenthemas"; //$NON-NLS-1$
  }

  /**
   * groupThemeDialogPanel is set only by createContent, so this depends on createContent having
   * run first.
   */
  @Override
  public void requestFocus() {
    groupThemeDialogPanel.requestFocus();
  }
}
