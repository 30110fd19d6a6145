/*
 * Wizard page that edits a CsvImportModel and shows the table it currently produces. Three combo
 * boxes write the separator, text delimiter and decimal separator into the model, and a button
 * writes the chosen file. After each change, the preview table gets the model's current table
 * model and the page's validity is checked again. createCurrentMessage reports an error while no
 * file is chosen or while the table has fewer than two columns.
 */
package de.gallanix.cadenza.tableimport.view;

import de.gallanix.cadenza.tableimport.model.CsvImportModel;
import de.gallanix.cadenza.tableimport.model.CsvSeparator;
import de.gallanix.cadenza.tableimport.model.DecimalSeparator;
import de.gallanix.lib.tools.csv.CsvDelimiter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

/**
 * Wizard page that asks for the CSV file, sets how it is read and shows the table it gives.
 */
public class CsvImportPage extends AbstractWizardPage
{
  private final CsvImportModel model;
  private final JTable previewTable = new JTable();

  public CsvImportPage(final CsvImportModel model)
  {
    super("CSV-Import", new BasicMessage("Legen Sie fest, wie die CSV-Datei gelesen wird.")); //$NON-NLS-1$ //$NON-NLS-2$
    this.model = model;
  }

  @Override
  protected JComponent createContent()
  {
    // Each combo box is preselected from the model before any listener is added, so setting the
    // initial selection does not run the listener.
    final JComboBox<CsvSeparator> separators = new JComboBox<CsvSeparator>(CsvSeparator.values());
    separators.setSelectedItem(model.getSeparatorModel().getValue());
    final JComboBox<CsvDelimiter> delimiters = new JComboBox<CsvDelimiter>(CsvDelimiter.values());
    delimiters.setSelectedItem(model.getDelimiter());
    final JComboBox<DecimalSeparator> decimals = new JComboBox<DecimalSeparator>(DecimalSeparator.values());
    decimals.setSelectedItem(model.getDecimalSeparator());
    // One listener serves all three boxes and writes all three values each time, so the model
    // matches every combo box whichever one changed.
    final ActionListener listener = new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        model.getSeparatorModel().setValue((CsvSeparator) separators.getSelectedItem());
        model.getDelimiterModel().setValue((CsvDelimiter) delimiters.getSelectedItem());
        model.getDecimalSeparatorModel().setValue((DecimalSeparator) decimals.getSelectedItem());
        // The preview is refreshed before the check, and createCurrentMessage then reads the
        // column count of the same table the model returns.
        updatePreview();
        checkInputValid();
      }
    };
    separators.addActionListener(listener);
    delimiters.addActionListener(listener);
    decimals.addActionListener(listener);
    final JTextField fileField = new JTextField();
    // The field is read-only; the file is set only through the chooser, which keeps its text and
    // the file model in step.
    fileField.setEditable(false);
    final JButton fileButton = new JButton(new SmartAction("Datei ausw\u00e4hlen...") //$NON-NLS-1$
    {
      @Override
      protected void execute(final Component parentComponent)
      {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(ExtensionFileFilter.CSV_FILE_FILTER);
        // Cancelling the chooser leaves the file, the text field and the preview unchanged.
        if (chooser.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION)
        {
          model.getFileModel().setValue(chooser.getSelectedFile());
          fileField.setText(chooser.getSelectedFile().getPath());
          updatePreview();
          checkInputValid();
        }
      }
    });
    final JPanel settings = new JPanel(new GridLayout(4, 2, 6, 4));
    settings.add(fileButton);
    settings.add(fileField);
    settings.add(new JLabel("Trennzeichen")); //$NON-NLS-1$
    settings.add(separators);
    settings.add(new JLabel("Textbegrenzer")); //$NON-NLS-1$
    settings.add(delimiters);
    settings.add(new JLabel("Dezimaltrennzeichen")); //$NON-NLS-1$
    settings.add(decimals);
    final JPanel content = new JPanel(new BorderLayout(0, 8));
    content.add(settings, BorderLayout.NORTH);
    content.add(new JScrollPane(previewTable), BorderLayout.CENTER);
    // Fills the preview once when the content is built, so a model that already has a file shows
    // its table when the page opens.
    updatePreview();
    return content;
  }

  private void updatePreview()
  {
    // The table model is fetched from the model on every call rather than kept, so the preview
    // shows whatever the model currently returns.
    previewTable.setModel(model.getDefaultTableModel());
  }

  @Override
  protected IBasicMessage createCurrentMessage()
  {
    if (model.getFileModel().getValue() == null)
    {
      return new BasicMessage("W\u00e4hlen Sie bitte die CSV-Datei aus.", MessageType.ERROR); //$NON-NLS-1$
    }
    // A table with only one column, or none, is treated as an error even when a file is chosen.
    if (model.getDefaultTableModel().getColumnCount() < 2)
    {
      return new BasicMessage("Die Datei ergibt mit diesen Einstellungen weniger als zwei Spalten.", MessageType.ERROR); //$NON-NLS-1$
    }
    return null;
  }
}
