/*
 * Builds a wizard page where the user picks a table's east and north coordinate attributes and one
 * or more ID attributes for a point display. createContent creates the two selectors and the ID
 * panel, preselects coordinate attributes by name patterns, and hooks all three inputs to the
 * input-valid listener, which leads to createCurrentMessage checking the choices. getNextPage
 * writes the selections into the model's PointContent through saveDataToModel, and
 * initializeFromData restores them from it. Those methods and requestFocus use fields set in
 * createContent, so createContent must run first.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.point;

import de.gallanix.cadenza.core.util.DefaultAttributeNamePatterns;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.IdAttributePanel;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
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

public class PointAttributePage extends AbstractSpatialVisualizationWizardPage {

  /**
   * Set only in createContent and null before it runs, as are the other two selection fields.
   */
  private TableAttributeSelectionComponent eastAttributeSelector;
  private TableAttributeSelectionComponent northAttributeSelector;
  private IdAttributePanel idAttributePanel;

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Wählen sie die entsprechenden Attribute der Tabelle und legen Sie die Schlüsselattribute fest"); //$NON-NLS-1$

  public PointAttributePage(ISpatialVisualizationWizardPageManager pageManager,
      SpatialVisualizationModel data) {

    super(pageManager, data, "Attribute der Punktdarstellung", DEFAULT_MESSAGE); //$NON-NLS-1$
  }

  /**
   * Preselection happens before the listeners are attached, so choosing the best-fitting
   * attributes does not itself notify the input-valid listener.
   */
  protected JComponent createContent() {

    final Component[] labels = {
        new JLabel("Rechtswert:"), //$NON-NLS-1$
        new JLabel("Hochwert:") //$NON-NLS-1$
    };

    eastAttributeSelector = createAttributeSelector();
    eastAttributeSelector.selectBestFittingAttribute(DefaultAttributeNamePatterns.getEastCoordinateAttributeNamePatterns());

    northAttributeSelector = createAttributeSelector();
    northAttributeSelector.selectBestFittingAttribute(DefaultAttributeNamePatterns.getNorthCoordinateAttributeNamePatterns());

    final JComponent[] controls = {
        eastAttributeSelector.getContent(),
        northAttributeSelector.getContent()
    };

    final JPanel panel = new JPanel(new BorderLayout());
    // The ID panel takes the center space and the two coordinate rows sit below it; labels and
    // controls are paired by array index, so both arrays must keep the same order.
    panel.add(createIdPanel(), BorderLayout.CENTER);
    panel.add(LayoutUtilities.buildFormColumnLayoutPanel(labels, controls), BorderLayout.SOUTH);

    // One shared listener covers all three inputs, so any change re-checks the whole page.
    final CheckInputValidListener checkInputValidListener = getCheckInputValidListener();
    eastAttributeSelector.addActionListener(checkInputValidListener);
    northAttributeSelector.addActionListener(checkInputValidListener);
    idAttributePanel.addListSelectionListener(checkInputValidListener);

    return panel;
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    if (eastAttributeSelector.getSelectedAttribute() == null) {
      return new BasicMessage("Wählen Sie ein Attribut für den Rechtswert.", MessageType.ERROR); //$NON-NLS-1$
    }
    if (northAttributeSelector.getSelectedAttribute() == null) {
      return new BasicMessage("Wählen Sie ein Attribut für den Hochwert.", MessageType.ERROR); //$NON-NLS-1$
    }

    // Both selections are non-null here because of the two checks above, so calling equals cannot
    // fail on null.
    if (eastAttributeSelector.getSelectedAttribute().equals(northAttributeSelector.getSelectedAttribute())) {
      return new BasicMessage(
          "Rechts- und Hochwert müssen verschiedenen Attributen zugeordnet sein.", MessageType.ERROR); //$NON-NLS-1$
    }
    if (idAttributePanel.getSelectedItemCount() < 1) {
      return new BasicMessage(
          "Es muss mindestens ein ID-Attribut selektiert sein.",
          MessageType.ERROR);

    }
    return getDefaultMessage();
  }

  private Component createIdPanel() {
    idAttributePanel = new IdAttributePanel(getAttributeDescriptions());
    return idAttributePanel.getContent();
  }

  @Override
  public IWizardPage getNextPage() {
    saveDataToModel();
    return this.getPageManager().getLegendPresentationOptionsPage();
  }

  @Override
  public IWizardPage getPreviousPage() {
    return this.getPageManager().getSpatialContentTypePage();
  }

  @Override
  protected void saveDataToModel() {
    // The cast assumes the model's spatial content is a PointContent when this page is left
    // forward; initializeFromData checks the type, but this method does not.
    final PointContent pointContent = (PointContent) getSpatialContent();
    pointContent.setIdAttributeNames(idAttributePanel.getSelectedAttributeNames());
    pointContent.setNorthAttributeName(northAttributeSelector.getSelectedAttributeName());
    pointContent.setEastAttributeName(eastAttributeSelector.getSelectedAttributeName());
  }

  public void initializeFromData() {
    // Leaves the page's current selections untouched when the content is of another kind.
    if (!(getSpatialContent() instanceof PointContent)) {
      return;
    }
    final PointContent pointContent = (PointContent) getSpatialContent();
    idAttributePanel.setSelectedAttributeNames(pointContent.getIdAttributeNames());
    // A stored name that matches no attribute of the table gives null, and the selector then keeps
    // its preselected attribute.
    final ITableAttributeDescription northAttribute = getAttributeDescriptionByName(pointContent.getNorthAttributeName());
    if (northAttribute != null) {
      northAttributeSelector.setSelectedAttribute(northAttribute);
    }
    final ITableAttributeDescription eastAttribute =
        getAttributeDescriptionByName(pointContent.getEastAttributeName());
    if (eastAttribute != null) {
      eastAttributeSelector.setSelectedAttribute(eastAttribute);
    }
  }

  public void requestFocus() {
    idAttributePanel.requestFocus();
  }

}
