/*
 * A wizard page where the user picks one or more key columns, a title and a target map view. The
 * key list shows every column of the import table except the east and north columns, and keyMapper
 * translates list positions back to table column indices. pageActivated fills the widgets from the
 * shared TableImportData, and pageDeactivated writes the user's choices back into it.
 * createCurrentMessage reports the first missing input, and the listeners added in createContent
 * let those checks run whenever the list, title or view changes.
 */
package gis.services.officeintegration;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class KeyMappingPage extends AbstractTableImportWizardPage {
  private final TableImportData dataObject;
  private final JList keyList = new JList();
  private final JScrollPane scrollPane = new JScrollPane(keyList);
  private final JTextField textField = new JTextField(25);
  private final JComboBox viewCombo = new JComboBox();

  // Spaltennamen zum Anzeigen in der JList
  private String[] data;

  // Map für die Zuordnung der Indizes von GUI und Datentabelle
  private int[] keyMapper;

  public KeyMappingPage(final TableImportData dataObject) {
    super("Schlüsselattribute und weitere Optionen", new BasicMessage(
        "Geben Sie bitte ein oder mehrere Schlüsselattribute an und wählen Sie "
            + "weitere Optionen zur Darstellung der Daten aus."));
    this.dataObject = dataObject;
  }

  public void requestFocus() {
    keyList.requestFocus();
  }

  @Override
  public final void pageActivated() {
    // The context's current view index overwrites any index stored earlier, so the combo box
    // starts on the view selected in the context each time the page is shown.
    ITableImportContext context = dataObject.getContext();
    final String[] titles = context.getAllGisViewTitles();
    dataObject.setSelectedGisViewIndex(context.getSelectedGisViewIndex());
    viewCombo.removeAllItems();
    for (final String title : titles) {
      viewCombo.addItem(title);
    }
    keyList.setFixedCellWidth(260);

    if (dataObject.getSelectedGisViewIndex() != -1) {
      viewCombo.setSelectedIndex(dataObject.getSelectedGisViewIndex());
    }

    final TableModel dtm = dataObject.getDefaultTableModel();

    // dtm enthält 2 Spalten mehr als data (Länge und Breite Spalten)
    final int count = dtm.getColumnCount();

    // Requires east and north to be two different valid columns of dtm, so that exactly count - 2
    // columns remain; otherwise j would not end at data.length.
    data = new String[count - 2];
    keyMapper = new int[count - 2];
    int j = 0;

    // Example: with five columns, east = 1 and north = 3, data receives the names of columns 0, 2
    // and 4, and keyMapper becomes {0, 2, 4}.
    for (int i = 0; i < dtm.getColumnCount(); i++) {
      if (i != dataObject.getEastIndex() && i != dataObject.getNorthIndex()) {
        data[j] = dataObject.getColumnName(i);
        keyMapper[j] = i;
        j++;
      }
    }
    keyList.setListData(data);

    if (dataObject.getKeyIndices() != null) {
      keyList.setSelectedIndices(dataObject.getKeyIndices());
    }
    if (dataObject.getSelectedGisViewIndex() != -1) {
      viewCombo.setSelectedIndex(dataObject.getSelectedGisViewIndex());
    }
    // A title already stored, for example when the user comes back to this page, takes precedence
    // over the proposed one.
    if (!StringUtilities.isNullOrEmpty(dataObject.getTitle())) {
      textField.setText(dataObject.getTitle());
    }
    else {
      textField.setText(suggestTitle());
    }
  }

  public final void pageDeactivated() {
    // List positions are converted to table column indices before they are stored. With keyMapper
    // {0, 2, 4}, selecting list rows 1 and 2 stores {2, 4}.
    final int[] indices = keyList.getSelectedIndices();
    final int[] mappedKey = new int[indices.length];
    for (int i = 0; i < indices.length; i++) {
      mappedKey[i] = keyMapper[indices[i]];
    }
    dataObject.setKeyIndices(mappedKey);
    dataObject.setSelectedGisViewIndex(viewCombo.getSelectedIndex());
    dataObject.setTitle(textField.getText());
    // The view is looked up again by the title shown in the combo box, so the stored GisView
    // matches the stored index.
    final String selectedTitle = (String) viewCombo.getItemAt(dataObject.getSelectedGisViewIndex());
    dataObject.setSelectedGisView(dataObject.getContext().getGisViewByTitle(selectedTitle));
  }

  public IBasicMessage createCurrentMessage() {
    // The checks run in order and only the first error found is returned. A missing key is
    // therefore reported before an empty title.
    if (keyList.getSelectedIndices().length == 0) {
      return new BasicMessage(
          "Es ist kein Schlüsselattribut ausgewählt. "
              + "Bitte wählen Sie mindestens ein Schlüsselattribut aus.",
          MessageType.ERROR);
    }
    if (textField.getText().length() == 0) {
      return new BasicMessage("Der Titel ist leer. Bitte geben Sie einen Titel an.",
          MessageType.ERROR);
    }
    else {
      return getDefaultMessage();
    }
  }

  protected JComponent createContent() {
    // Uses a two-column grid in which each right-aligned label sits beside its input. The key list
    // fills the remaining space in both directions.
    final JPanel panel = new JPanel(new GridDialogLayout(2, false));

    final GridDialogLayoutData topRightLayoutData = new GridDialogLayoutData(GridDialogLayoutData.RIGHT);
    topRightLayoutData.setVerticalAlignment(GridAlignment.BEGINNING);
    panel.add(new JLabel("Schlüssel:"), topRightLayoutData);
    panel.add(scrollPane, GridDialogLayoutData.FILL_BOTH);

    panel.add(new JLabel("Titel:"), GridDialogLayoutData.RIGHT);
    panel.add(textField, GridDialogLayoutData.FILL_HORIZONTAL);

    panel.add(new JLabel("Ansicht:"), GridDialogLayoutData.RIGHT);
    panel.add(viewCombo);

    // Any change to the key selection, the title text or the chosen view triggers the page's
    // validity check.
    keyList.getSelectionModel().addListSelectionListener(getCheckInputValidListener());
    textField.getDocument().addDocumentListener(getCheckInputValidListener());
    viewCombo.addActionListener(getCheckInputValidListener());
    return panel;
  }

  private String suggestTitle() {
    return dataObject.getProposedTitle();
  }

  public boolean canFinish() {
    // Finishing is refused both when the message currently shown is an error and when a freshly
    // computed message would be one.
    if (getMessage().isErrorMessage()) {
      return false;
    }
    return !createCurrentMessage().isErrorMessage();
  }
}
