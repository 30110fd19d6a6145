/*
 * Writes a three-column Excel sheet, opens the key selection page on join data with an INT and a
 * STRING layer attribute, and drives its Swing components directly. pair clicks the add button and
 * sets the two newest combo boxes, after which the page must allow finishing. The join built from
 * the data must find a row by the mixed numeric and text key both before and after saving the join
 * to XML and loading it back. A second test checks the page's message and labels.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.resolve.NullStringResolver;
import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.gis.gisterm.featurelayer.userjoin.UserJoinedExcelKeyTableModel;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.attribute.TableAttributeDescription;

import gis.services.persistence.userjoin.ExcelJoinDataPersister;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The key page of the Excel join pairs layer attributes with sheet columns of a fitting type. */
public class ExcelJoinKeySelectionPageTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Set by openKeyPage; each test calls it first, and pair and the assertions read both fields.
   */
  private ExcelJoinKeySelectionPage page;
  private JComponent content;

  private ExcelWizardJoinData openKeyPage() throws Exception {
    File file = folder.newFile("kreise.xls");
    Workbook workbook = new HSSFWorkbook();
    Sheet sheet = workbook.createSheet();
    // Header row, then two data rows; numbers are Double so that they become numeric cells.
    Object[][] rows = { { "KREIS", "NR", "EINWOHNER" }, { "North West", 1.0, 12000.0 }, { "North East", 2.0, 8500.0 } };
    for (int r = 0; r < rows.length; r++) {
      Row row = sheet.createRow(r);
      for (int c = 0; c < rows[r].length; c++) {
        // Double values become numeric cells and everything else text cells.
        if (rows[r][c] instanceof Double) {
          row.createCell(c).setCellValue((Double) rows[r][c]);
        }
        else {
          row.createCell(c).setCellValue((String) rows[r][c]);
        }
      }
    }
    FileOutputStream out = new FileOutputStream(file);
    workbook.write(out);
    out.close();
    workbook.close();

    // The layer side offers ID as INT and NAME as STRING, which decides which sheet columns count
    // as fitting.
    ExcelWizardJoinData joinData = new ExcelWizardJoinData(new ITableAttributeDescription[] {
        new TableAttributeDescription("ID", "ID", AttributeType.INT),
        new TableAttributeDescription("NAME", "NAME", AttributeType.STRING) });
    // as the file page does with the chosen file
    joinData.setExcelTable(ExcelImportModel.createTableModel(file));
    joinData.setExcelFile(file);
    // The page is created with null as its first argument.
    page = new ExcelJoinKeySelectionPage(null, joinData);
    // The content is built before pageActivated, which is the order in which find and pair later
    // see the components.
    content = page.getContent();
    page.pageActivated();
    return joinData;
  }

  /**
   * Each click on the add button ("Hinzufügen") is expected to append one layer combo box and one
   * column combo box, so the last two boxes belong to the new pair.
   */
  private void pair(String layerAttribute, String column) {
    find(content, AbstractButton.class, "Hinzuf\u00fcgen").get(0).doClick();
    List<JComboBox> boxes = find(content, JComboBox.class, null);
    select(boxes.get(boxes.size() - 2), layerAttribute);
    select(boxes.get(boxes.size() - 1), column);
  }

  @Test
  public void numericAndTextKeysJoinTheSheetAndAreSavedWithTheMap() throws Exception {
    ExcelWizardJoinData joinData = openKeyPage();
    pair("ID", "NR");
    // One pair is enough for the page to allow finishing.
    assertTrue(page.canFinish());
    pair("NAME", "KREIS");
    assertTrue(page.canFinish());
    // The page is deactivated as leaving it would, before the join data is used on its own below.
    page.pageDeactivated();

    // as finishing the wizard and saving and loading the map do
    UserJoinedExcelKeyTableModel joined = new UserJoinedExcelKeyTableModel(joinData);
    // The key follows the order of the pairs: ID with NR first, then NAME with KREIS; Integer 2
    // matches the numeric cell 2.0 of the North East row.
    Object[] key = { Integer.valueOf(2), "North East" };
    // Column 2 is EINWOHNER, 8500.0 for North East.
    assertEquals(8500.0, joined.getKeyTableModel().getValueAt(key, 2));
    Element element = DocumentHelper.createElement("joinData");
    ExcelJoinDataPersister persister = new ExcelJoinDataPersister(new NullStringResolver());
    persister.save(element, joined);
    // Loading returns join data from which a fresh join table is built, so the same value proves
    // that the file and key pairs survived the XML.
    IJoinedTable loaded = persister.load(element).createExcelJoinTable();
    assertEquals(8500.0, loaded.getKeyTableModel().getValueAt(key, 2));
  }

  @Test
  public void keyPageShowsItsTexts() throws Exception {
    openKeyPage();
    // The message shown before any pair exists.
    assertEquals("Choose at least one pair of key attributes.", page.getMessage().getText());
    pair("ID", "NR");
    List<String> labels = new ArrayList<String>();
    for (JLabel label : find(content, JLabel.class, null)) {
      labels.add(label.getText());
    }
    // labels.toString() as the failure message lists every label found.
    assertTrue(labels.toString(), labels.contains("Layer attributes") && labels.contains("Table columns"));
  }

  /**
   * Items are matched by attribute name; when several match, the last one stays selected, and when
   * none matches the selection is left as it was.
   */
  private static void select(JComboBox<?> box, String name) {
    for (int i = 0; i < box.getItemCount(); i++) {
      if (((ITableAttributeDescription) box.getItemAt(i)).getName().equals(name)) {
        box.setSelectedIndex(i);
      }
    }
  }

  /**
   * Depth-first search over the component tree, parent before children; text may be non-null only
   * for button types, because the component is cast to AbstractButton to read its text.
   */
  private static <T extends Component> List<T> find(Component component, Class<T> type, String text) {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
      found.add(type.cast(component));
    }
    if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) {
        found.addAll(find(child, type, text));
      }
    }
    return found;
  }
}
