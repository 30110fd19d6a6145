/*
 * Shows a title label above one check box that is bound to the import-in-error-case model.
 * Listeners, focus, validation messages and enabling are all forwarded to the check box alone. The
 * combined layout is built on the first fillInto call and then reused, so every later call adds
 * that same panel instance. The block reports a width of one column but spans whatever column
 * count the host passes in.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior;

import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.SmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.StaticComponentSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.check.CheckBoxSmartDialogPanel;
import net.gallanix.commons.swing.label.SmartLabel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;

public class ErrorBehaviorSmartDialogPanel extends AbstractSmartDialogPanel {

  private final CheckBoxSmartDialogPanel isImportInErrorCaseEnabledCheckBoxComponent;
  /**
   * Null until the first fillInto call builds it; reused after that.
   */
  private JPanel completePanel;

  public ErrorBehaviorSmartDialogPanel(BooleanModel importInErrorCaseEnabledModel) {
    isImportInErrorCaseEnabledCheckBoxComponent = new CheckBoxSmartDialogPanel(importInErrorCaseEnabledModel,
        GisSdoManagementMessages.ErrorBehaviorSmartDialogPanel_ImportInErrorCaseEnabledCheckboxLabel);
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    isImportInErrorCaseEnabledCheckBoxComponent.addChangeListener(listener);
  }

  @Override
  public void requestFocus() {
    isImportInErrorCaseEnabledCheckBoxComponent.requestFocus();
  }

  public void fillInto(JPanel panel, int columnCount) {
    // In Swing a component has only one parent, so adding this cached panel to a second host moves
    // it out of the first one.
    if (completePanel == null) {
      SmartDialogPanelsBuilder builder = new SmartDialogPanelsBuilder();
      builder.add(new StaticComponentSmartDialogPanel(new SmartLabel(
          GisSdoManagementMessages.ErrorBehaviorSmartDialogPanel_ErrorBehaviorTitle)));
      builder.add(isImportInErrorCaseEnabledCheckBoxComponent);
      completePanel = builder.createResult().getCompletePanel();
    }
    // Spans all columnCount columns of the host grid even though getColumnCount reports 1. A host
    // with 3 columns gets the whole block stretched across all 3.
    GridDialogLayoutData layoutData = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount);
    panel.add(completePanel, layoutData);
  }

  public int getColumnCount() {
    return 1;
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    return isImportInErrorCaseEnabledCheckBoxComponent.createOptionalCurrentMessage();
  }

  /**
   * Only the check box changes state; the title label stays enabled.
   */
  public void setEnabled(boolean isEnabled) {
    isImportInErrorCaseEnabledCheckBoxComponent.setEnabled(isEnabled);
  }
}
