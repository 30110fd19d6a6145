package de.gallanix.cadenza.pro.repository.filechooser;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePathModel;
import de.gallanix.cadenza.core.navigator.DefaultNodeData;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Field and button for choosing a file of one type from the repository tree; the chosen file's
 * item name and print name go into the model.
 */
public class RepositoryFileSelectionComponent implements IDialogComponent
{
  private final String dialogTitle;
  private final JLabel label;
  private final String objectType;
  private final IRepositoryFileChooserContext context;
  private final String repositoryName;
  private final PrintNamedFilePathModel filePathModel;
  private final JTextField field = new JTextField(20);
  private final JButton button = new JButton("..."); //$NON-NLS-1$

  /**
   * @param label the text before the field, or null for none
   * @param repositoryName the repository the file must come from, or null for any
   */
  public RepositoryFileSelectionComponent(String dialogTitle, String label, String objectType,
      IRepositoryFileChooserContext context, String repositoryName, PrintNamedFilePathModel filePathModel)
  {
    this.dialogTitle = dialogTitle;
    this.label = label == null ? null : new JLabel(label);
    this.objectType = objectType;
    this.context = context;
    this.repositoryName = repositoryName;
    this.filePathModel = filePathModel;
    field.setEditable(false);
    showModelValue();
    filePathModel.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        showModelValue();
      }
    });
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        chooseFile(button);
      }
    });
  }

  private void showModelValue()
  {
    IPrintNamedFilePath path = filePathModel.getFilePath();
    field.setText(path == null ? "" : path.getPrintName()); //$NON-NLS-1$
    field.setToolTipText(path == null ? null : path.getFilePath());
  }

  /** Shows the repository tree and puts the chosen file (its name in its type's directory) into the model. */
  void chooseFile(Component parent)
  {
    RepositoryFileChooserPage page = new RepositoryFileChooserPage(dialogTitle, objectType, repositoryName, context);
    UserDialog dialog = new UserDialog(parent, page);
    dialog.show();
    DefaultNodeData data = dialog.isCanceled() ? null : page.getSelectedNodeData();
    if (data != null)
    {
      filePathModel.setFilePath(new PrintNamedFilePath(page.getSelectedFileName(), data.getPrintName()));
    }
  }

  public JTextField getField()
  {
    return field;
  }

  public JButton getButton()
  {
    return button;
  }

  public void setEnabled(boolean enabled)
  {
    if (label != null)
    {
      label.setEnabled(enabled);
    }
    field.setEnabled(enabled);
    button.setEnabled(enabled);
  }

  public void requestFocus()
  {
    button.requestFocusInWindow();
  }

  @Override
  public int getColumnCount()
  {
    return 3;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    panel.add(label == null ? new JLabel() : label);
    panel.add(field, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(button);
  }
}
