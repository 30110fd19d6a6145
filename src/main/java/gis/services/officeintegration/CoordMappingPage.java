/*
 * Wizard page where the user picks the table columns that hold the east coordinate, the north
 * coordinate and the label, and states whether the first row holds column names. Three combo boxes
 * list column indices, shown as column names. Every change to a combo or to the checkbox writes
 * all selections back to the shared TableImportData through saveDataToModel, and
 * createCurrentMessage validates them. pageActivated refills the combos from the current table
 * model and restores earlier choices, using isAdjusting to keep the refill from writing half-set
 * values back.
 */
package gis.services.officeintegration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.list.JListUtilities;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.widgets.HorizontalLine;

public class CoordMappingPage extends AbstractTableImportWizardPage {
   private final JComboBox eastCoordBox = new JComboBox();
   private final JComboBox northCoordBox = new JComboBox();
   private final JComboBox labelComboBox = new JComboBox();
   private final JCheckBox columnRow = new JCheckBox("Spaltenname in erster Zeile", true);

   private final TableImportData dataObject;
   private TableModel dtm;
   /**
    * True while pageActivated refills the combos; saveDataToModel does nothing while it is set.
    */
   private boolean isAdjusting = false;

   /**
    * Renders a combo item, which is a column index, as that column's name from the import data; a
    * null item gives a null label.
    */
   private static final class TableImportDataColumnUi extends AbstractObjectUi<Integer> {
      private final TableImportData object;

      private TableImportDataColumnUi(TableImportData object) {
         this.object = object;
      }

      @Override
      public String getLabel(Integer value) {
         if (value == null) {
            return null;
         }
         else {
            return object.getColumnName(value);
         }
      }
   }

   public CoordMappingPage(TableImportData dataObject) {
      super(
            "Daten",
            new BasicMessage(
                  "Geben Sie bitte an, in welchen Attributen sich die "
                        + "Koordinatenwerte befinden. Wählen Sie zudem ein Beschriftungsattribut "
                        + "und spezifizieren Sie, ob sich in der ersten Zeile der importierten Daten "
                        + "Spaltennamen befinden."));
      this.dataObject = dataObject;
      final ObjectUiListCellRenderer renderer = new ObjectUiListCellRenderer(new TableImportDataColumnUi(dataObject));
      eastCoordBox.setRenderer(renderer);
      northCoordBox.setRenderer(renderer);
      labelComboBox.setRenderer(renderer);
   }

   public void requestFocus() {
      eastCoordBox.requestFocus();
   }

   /**
    * The wizard can never finish from this page.
    */
   public boolean canFinish() {
      return false;
   }

   /**
    * Checks in order: at least 3 columns, at least one row, then that the east, north and label
    * indices differ pairwise. For example, east 0, north 0, label 2 fails the last check, and two
    * unchosen indices of -1 also count as equal.
    */
   public IBasicMessage createCurrentMessage() {
      if (dataObject.getDefaultTableModel().getColumnCount() < 3) {
         return new BasicMessage("Die Anzahl der Spalten in der zu importierenden Datentabelle ist zu klein. "
               + "Es sind mindestens 3 Spalten erforderlich", MessageType.ERROR);
      }
      else if (dataObject.getDefaultTableModel().getRowCount() == 0) {
         return new BasicMessage("Die zu importierenden Datentabelle enthält keine Zeilen.", MessageType.ERROR);
      }
      else if (((dataObject.getEastIndex() != dataObject.getNorthIndex()) && (dataObject.getEastIndex() != dataObject
            .getLabelIndex())
            && dataObject.getNorthIndex() != dataObject.getLabelIndex())) {
         return getDefaultMessage();
      }
      else {
         return new BasicMessage(
               "Für mindestens zwei Einstellungen wurde dasselbe Attribut ausgewählt. "
                     + "Bitte wählen Sie eindeutige Attribute für Koordinaten und Beschriftung.",
               MessageType.ERROR);
      }
   }

   private void saveDataToModel() {
      if (isAdjusting) {
         return;
      }
      // The items are the Integers 0 to n-1 in order, so the selected combo position equals the
      // column index.
      dataObject.setEastIndex(eastCoordBox.getSelectedIndex());
      dataObject.setNorthIndex(northCoordBox.getSelectedIndex());
      dataObject.setLabelIndex(labelComboBox.getSelectedIndex());
      // The flag is written only where the data allows it to change; the CSV and Excel data throw
      // on setNamesProvided.
      if (dataObject.isNamesProvidedChangeable()) {
         dataObject.setNamesProvided(columnRow.isSelected());
      }
      checkInputValid();
   }

   @Override
   public final void pageActivated() {
      // A null model leaves the page as it was, with isAdjusting untouched.
      dtm = dataObject.getDefaultTableModel();
      if (dtm == null) {
         return;
      }

      // Set before touching the combos, because changing their items and selections can fire
      // action events that would otherwise store partial selections.
      isAdjusting = true;

      columnRow.setEnabled(dataObject.isNamesProvidedChangeable());
      columnRow.setSelected(dataObject.isNamesProvided());

      // One item per column: 4 columns give items 0, 1, 2 and 3.
      final Integer[] rowIds = new Integer[dtm.getColumnCount()];
      for (int i = 0; i < dtm.getColumnCount(); i++) {
         rowIds[i] = new Integer(i);
      }
      JListUtilities.setComboItems(eastCoordBox, rowIds);
      JListUtilities.setComboItems(northCoordBox, rowIds);
      JListUtilities.setComboItems(labelComboBox, rowIds);

      // -1 marks an index that has not been chosen yet
      if (dataObject.getEastIndex() != -1) {
         eastCoordBox.setSelectedIndex(dataObject.getEastIndex());
      }
      if (dataObject.getNorthIndex() != -1) {
         northCoordBox.setSelectedIndex(dataObject.getNorthIndex());
      }
      if (dataObject.getLabelIndex() != -1) {
         labelComboBox.setSelectedIndex(dataObject.getLabelIndex());
      }

      // Cleared before the final save so that the restored or default selections reach the data
      // object.
      isAdjusting = false;
      saveDataToModel();
   }

   protected JComponent createContent() {
      // Two-column grid: the checkbox and the separator span both columns, then each right-aligned
      // label sits beside its combo.
      final JPanel masterPanel = new JPanel(new GridDialogLayout(2, false));

      final GridDialogLayoutData twoColumnLayoutData = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
      twoColumnLayoutData.setHorizontalSpan(2);
      masterPanel.add(columnRow, twoColumnLayoutData);
      masterPanel.add(new HorizontalLine(), twoColumnLayoutData);

      final JLabel eastCoord = new JLabel("Rechtswert:");
      eastCoord.setHorizontalAlignment(SwingConstants.RIGHT);
      masterPanel.add(eastCoord, GridDialogLayoutData.RIGHT);
      final GridDialogLayoutData comboLayoutData = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
      comboLayoutData.setWidthHint(120);
      masterPanel.add(eastCoordBox, comboLayoutData);

      final JLabel northCoord = new JLabel("Hochwert:");
      northCoord.setHorizontalAlignment(SwingConstants.RIGHT);
      masterPanel.add(northCoord, GridDialogLayoutData.RIGHT);
      masterPanel.add(northCoordBox, comboLayoutData);

      final JLabel keyLabel = new JLabel("Beschriftung:");
      keyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      masterPanel.add(keyLabel, GridDialogLayoutData.RIGHT);
      masterPanel.add(labelComboBox, comboLayoutData);

      // Each widget saves all four settings at once, not only its own.
      eastCoordBox.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            saveDataToModel();
         }
      });
      northCoordBox.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            saveDataToModel();
         }
      });
      labelComboBox.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            saveDataToModel();
         }
      });
      columnRow.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            saveDataToModel();
         }
      });

      // Stores the current selections right away; while the combos are still empty, each index is
      // stored as -1, the value pageActivated treats as not chosen.
      saveDataToModel();

      return masterPanel;
   }
}
