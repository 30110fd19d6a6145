/*
 * Wizard page that configures a RIPS-based map display by filling a RipsDbContent from five
 * controls: an ID attribute chooser, FFC and OAC panels, a join type panel and a geometry ID
 * panel. createContent builds and wires the controls, initializeFromData copies stored content
 * into them, saveDataToModel writes them back, and createCurrentMessage turns invalid input into
 * an error message. The control fields stay null until createContent has run, so
 * initializeFromData, saveDataToModel and requestFocus depend on it being called first.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.rips;

import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.QueryJoinTypePanel;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.layout.LayoutUtilities;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class RipsPage extends AbstractSpatialVisualizationWizardPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Konfigurieren Sie die auf RIPS basierende Kartendarstellung.");

  private FfcOacPanel oacChooser;
  private FfcOacPanel ffcChooser;
  private TableAttributeSelectionComponent chIdAttributeName;
  private QueryJoinTypePanel joinTypeChooser;
  private GeometryPanel geometryPanel;

  public RipsPage(ISpatialVisualizationWizardPageManager pageManager, SpatialVisualizationModel data) {
    super(pageManager, data, "RIPS Kartendarstellung", DEFAULT_MESSAGE);
  }

  @Override
  public IWizardPage getPreviousPage() {
    return getPageManager().getSpatialContentTypePage();
  }

  @Override
  public IWizardPage getNextPage() {
    saveDataToModel();
    return getPageManager().getDatasourceReferencePage();
  }

  protected JComponent createContent() {

    final ITableAttributeDescription[] attributeDescriptions = getAttributeDescriptions();
    // The FFC and OAC choosers offer only numeric attributes, while the ID chooser built in
    // createTopPanel comes from the inherited selector.
    final ITableAttributeDescription[] numericAttributes = TableAttributeDescriptionUtilities
        .getNumericAttributes(attributeDescriptions);

    ffcChooser = new FfcOacPanel(numericAttributes, "FFC");
    // Asks the chooser to preselect the attribute best fitting "ffc"; the OAC panel below does the
    // same with "oac".
    ffcChooser.selectBestFittingItem(new String[]{"ffc"});

    oacChooser = new FfcOacPanel(numericAttributes, "OAC");
    oacChooser.selectBestFittingItem(new String[]{"oac"});

    joinTypeChooser = new QueryJoinTypePanel();
    geometryPanel = new GeometryPanel();

    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(createTopPanel(), GridDialogLayoutData.FILL_BOTH);
    panel.add(ffcChooser.getContent(), GridDialogLayoutData.FILL_BOTH);
    panel.add(oacChooser.getContent(), GridDialogLayoutData.FILL_BOTH);
    panel.add(joinTypeChooser.getContent(), GridDialogLayoutData.FILL_BOTH);
    panel.add(geometryPanel.getContent(), GridDialogLayoutData.FILL_BOTH);

    // Putting the grid in the NORTH slot keeps it at its preferred height at the top rather than
    // stretched over the whole page.
    final JPanel p = new JPanel(new BorderLayout());
    p.add(panel, BorderLayout.NORTH);

    // The shared listener makes edits in the geometry, FFC and OAC panels trigger a recheck; the
    // ID and join type choosers are not registered with it.
    final CheckInputValidListener checkInputValidListener = getCheckInputValidListener();
    geometryPanel.addCheckInputValidListener(checkInputValidListener);
    ffcChooser.addCheckInputValidListener(checkInputValidListener);
    oacChooser.addCheckInputValidListener(checkInputValidListener);

    return p;
  }

  private Component createTopPanel() {
    chIdAttributeName = createAttributeSelector();
    chIdAttributeName.selectBestFittingAttribute(new String[]{"Object-ID", "Objekt-ID"});

    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.setBorder(LayoutUtilities.createEmptyComponentBorder());
    panel.add(new JLabel("ID-Attribut:"));
    panel.add(chIdAttributeName.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);

    return panel;
  }

  @Override
  protected void saveDataToModel() {
    final RipsDbContent content = (RipsDbContent) getSpatialContent();
    content.setFfc(ffcChooser.getFfcOacType());
    content.setOac(oacChooser.getFfcOacType());
    // Stored as a one-element array; initializeFromData reads back only the first name.
    content.setIdAttributeNames(new String[]{chIdAttributeName.getSelectedAttributeName()});
    // Throws NumberFormatException when the geometry text does not parse; createCurrentMessage
    // reports the same condition as an error.
    content.setGeometryIds(geometryPanel.getSelectedGeometryIds());
    content.setJoinType(joinTypeChooser.getSelectedJoinType());
  }

  public void initializeFromData() {
    // Any other content type, including null, leaves the controls at the defaults chosen in
    // createContent.
    if(!(getSpatialContent() instanceof RipsDbContent)) {
      return;
    }
    final RipsDbContent content = (RipsDbContent) getSpatialContent();

    ffcChooser.setFFcOacType(content.getFfc());
    oacChooser.setFFcOacType(content.getOac());

    final String[] idAttributeNames = content.getIdAttributeNames();
    // An empty name array keeps the preselected ID attribute.
    if(idAttributeNames.length > 0) {
      chIdAttributeName.setSelectedAttribute(getAttributeDescriptionByName(idAttributeNames[0]));
    }
    geometryPanel.setSelectedGeometryIds(content.getGeometryIds());
    joinTypeChooser.setSelectedJoinType(content.getJoinType());
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // Errors are checked in a fixed order and only the first is returned: geometry ID format, then
    // the FFC constant, then the OAC constant; with none, the default prompt is returned.
    try {
      geometryPanel.getSelectedGeometryIds();
    }
    catch(final NumberFormatException e) {
      return new BasicMessage(
          "Ungültiges Format für Geometrie-IDs. Geben Sie Komma-separierte Zahlenwerte ein.", MessageType.ERROR);
    }

    if(ffcChooser.isInvalidConstantValueSelected()) {
      return new BasicMessage("Geben Sie einen Zahlenwert für FFC an.", MessageType.ERROR);
    }
    if(oacChooser.isInvalidConstantValueSelected()) {
      return new BasicMessage("Geben Sie einen Zahlenwert für OAC an.", MessageType.ERROR);
    }
    return getDefaultMessage();
  }

  /**
   * Focus goes to the ID attribute chooser, the first control on the page.
   */
  public void requestFocus() {
    chIdAttributeName.requestFocus();
  }

}
