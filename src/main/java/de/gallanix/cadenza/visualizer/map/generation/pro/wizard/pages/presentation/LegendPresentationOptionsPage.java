/*
 * Wizard page for the textual and graphical parts of the map legend, which edits the legend
 * options inside the model's presentation options. createMainContent builds the two sub-panels and
 * stacks them. It then loads their values through initializeFromData and hooks the page's
 * input-valid listener onto the graphical panel. saveDataToModel writes both panels back. Moving
 * forward always saves, while moving back saves only when canFinish holds. The previous page is
 * chosen by a visitor over the template's spatial content, and the page message is the graphical
 * panel's error or else the default message.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype.WizardPageSpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class LegendPresentationOptionsPage extends AbstractPresentationOptionsPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Konfigurieren Sie die Legende der Kartendarstellung."); //$NON-NLS-1$

  /**
   * Both panel fields stay null until createMainContent runs; createCurrentMessage checks for
   * that, and initializeFromData, saveDataToModel and requestFocus dereference them without a
   * check.
   */
  private GraphicalLegendOptionsPanel graphicalLegendOptionsPanel;
  private TextualLegendOptionsPanel textualLegendOptionsPanel;

  public LegendPresentationOptionsPage(ISpatialVisualizationWizardPageManager pageManager, final SpatialVisualizationModel model) {
    super(pageManager, model, "Legendeneinstellungen", DEFAULT_MESSAGE); //$NON-NLS-1$
  }

  @Override
  protected JComponent createMainContent() {
    graphicalLegendOptionsPanel = new GraphicalLegendOptionsPanel(
        getAttributeDescriptions(),
        getModel().getContext().getFileChooserContext());
    // The root result's column attributes feed the textual panel, which attaches a variables
    // button built from them to each of its text fields.
    final IColumnAttribute[] attributes = TableAttributeDescriptionUtilities.getTableAttributes(getModel().getTableResultMap().getRootResult());
    textualLegendOptionsPanel = new TextualLegendOptionsPanel(attributes);
    
    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(new TitledPanel("Textueller Legendenteil", textualLegendOptionsPanel.getContent()), GridDialogLayoutData.FILL_BOTH); //$NON-NLS-1$
    panel.add(new TitledPanel("Grafischer Legendenteil", graphicalLegendOptionsPanel.getContent()), GridDialogLayoutData.FILL_BOTH); //$NON-NLS-1$

    // This must follow the creation of both panels, because initializeFromData dereferences each
    // of them; the listener is registered only after loading.
    initializeFromData();

    final CheckInputValidListener checkInputValidListener = getCheckInputValidListener();
    graphicalLegendOptionsPanel.addCheckInputValidListener(checkInputValidListener);

    return panel;
  }

  public void initializeFromData() {
    final PresentationOptions presentationOptions = getPresentationOptions();
    graphicalLegendOptionsPanel.initializeFromData(
        presentationOptions.getLegendOptions().getGraphicalLegendOptions(),
        getModel().getTableResultMap().getRootResult());
    // Both panels read from the same LegendOptions object, each from its own sub-options.
    textualLegendOptionsPanel.initializeFromData(presentationOptions.getLegendOptions().getTextualLegendOptions());
  }
  
  @Override
  protected void saveDataToModel() {
    final PresentationOptions presentationOptions = getPresentationOptions();
    // Textual and graphical sub-options are written into the one LegendOptions returned by
    // getPresentationOptions.
    textualLegendOptionsPanel.saveDataToModel(presentationOptions.getLegendOptions().getTextualLegendOptions());
    graphicalLegendOptionsPanel.saveDataToModel(presentationOptions.getLegendOptions().getGraphicalLegendOptions());
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    if(graphicalLegendOptionsPanel == null) { // called before the content has been created
      return getDefaultMessage();
    }
    // Only the graphical panel reports errors; the textual panel has no validation, so its fields
    // never change the message.
    final IBasicMessage message = graphicalLegendOptionsPanel.getCurrentErrorMessage();
    return message == null ? getDefaultMessage() : message;
  }

  @Override
  public IWizardPage getPreviousPage() {
    // Going back writes the panels only when canFinish is true; going forward in getNextPage saves
    // unconditionally.
    if (canFinish()) {
      saveDataToModel();
    }

    // Maps the content type to the page before this one: point content goes to the point attribute
    // page, the three database content kinds go to the datasource reference page, and theme
    // content goes to the theme page.
    final WizardPageSpatialContentVisitor previousPageVisitor = new WizardPageSpatialContentVisitor() {
      @Override
      public void visit(PointContent pointContent) {
        setWizardPage(getPageManager().getPointAttributePage());
      }

      @Override
      public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
        setWizardPage(getPageManager().getDatasourceReferencePage());
      }

      @Override
      public void visit(RipsDbContent ripsAreaContent) {
        setWizardPage(getPageManager().getDatasourceReferencePage());
      }

      @Override
      public void visit(GServerDbContent gServerAreaContent) {
        setWizardPage(getPageManager().getDatasourceReferencePage());
      }
      
      @Override
      public void visit(ThemeContent content) {
        setWizardPage(getPageManager().getThemePage());
      }
    };

    // accept dispatches to the matching visit method, which stores the page that getWizardPage
    // then returns.
    getModel().getTemplate().getSpatialContent().accept(previousPageVisitor);
    return previousPageVisitor.getWizardPage();
  }

  @Override
  public IWizardPage getNextPage() {
    // Writes the legend values into the model before the general presentation options page is
    // returned.
    saveDataToModel();
    return getPageManager().getGeneralPresentationOptionsPage();
  }

  public void requestFocus() {
    // Focus lands on the textual panel's theme name field.
    textualLegendOptionsPanel.requestFocus();
  }
}
