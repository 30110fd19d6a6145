/*
 * Wizard page where the user picks where geometries come from: point coordinates from the result
 * table, a repository theme, or the database with an adapter sub-choice. createContent builds the
 * buttons and the embedded adapter panel, and updateControlsEnabled keeps that panel enabled only
 * while the database option is selected. saveDataToModel turns the selection into a SpatialContent
 * on the model's template, and getNextPage saves first, then visits that content to choose the
 * follow-up page. initializeFromData works in the other direction, setting the buttons from the
 * template's content. Both it and updateControlsEnabled need createContent to have run, since the
 * fields are assigned there.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.lib.gui.layout.CenterLayout;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import gis.services.visualization.SpatialUtilities;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

/**
 * Wizard page which asks for the source of the geometries to be displayed.<br>
 * User has to select between point coordinates from the result table, a repository theme
 * or DB-based geometries.
 */
public class SpatialContentTypePage extends AbstractSpatialVisualizationWizardPage {

  /**
   * This default hint is returned by createCurrentMessage whenever the chosen adapter is not
   * reported as unavailable.
   */
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "W\u00e4hlen Sie aus, woher die Geometriedaten f\u00fcr die Darstellung entnommen werden sollen. "
      + "Bei datenbankbasierter Darstellung w\u00e4hlen Sie zus\u00e4tzlich den zu verwendenden Adapter."); //NON-NLS

  /**
   * These fields stay null until createTypeChoicePanel runs inside createContent.
   */
  private SpatialAdapterTypePanel spatialAdapterTypePanel;
  private JRadioButton areaButton;
  private JRadioButton pointButton;
  private JRadioButton themeButton;

  public SpatialContentTypePage(
      ISpatialVisualizationWizardPageManager pageManager,
      SpatialVisualizationModel model) {
    super(pageManager, model, "Geometriedaten f\u00fcr die Darstellung", DEFAULT_MESSAGE); //NON-NLS
  }

  protected JComponent createContent() {

    final JPanel mainPanel = new JPanel(new CenterLayout());
    mainPanel.add(createTypeChoicePanel());
    // This runs after the panel is built, so areaButton and the adapter panel exist. Because the
    // point option starts selected, the adapter panel starts disabled.
    updateControlsEnabled();
    return mainPanel;
  }

  private JPanel createTypeChoicePanel() {
    pointButton = new JRadioButton("Geometriedaten aus der Ergebnistabelle (Punktthema)", true); //NON-NLS
    themeButton = new JRadioButton("Thema aus Repository", false);
    areaButton = new JRadioButton("Geometrien aus der Datenbank", false); //NON-NLS
    // The listener fires both when the database option gains and when it loses selection, so the
    // adapter panel is toggled either way.
    areaButton.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent event) {
        updateControlsEnabled();
      }
    });

    // The database option can be chosen only if at least one adapter is installed; otherwise it is
    // greyed out.
    areaButton.setEnabled(SpatialUtilities.isOracleSpatialAdapterInstalled()
        || SpatialUtilities.isRipsAdapterInstalled()
        || SpatialUtilities.isGServerAdapterInstalled());

    final ButtonGroup group = new ButtonGroup();
    group.add(pointButton);
    group.add(themeButton);
    group.add(areaButton);

    // Action listeners revalidate on clicks of the three type buttons. Adapter changes reach the
    // same listener through item listeners registered below.
    pointButton.addActionListener(getCheckInputValidListener());
    themeButton.addActionListener(getCheckInputValidListener());
    areaButton.addActionListener(getCheckInputValidListener());

    spatialAdapterTypePanel = new SpatialAdapterTypePanel();
    spatialAdapterTypePanel.addCheckInputValidListener(getCheckInputValidListener());

    final JPanel panel = new JPanel(new GridLayout(0, 1, 2, 2));
    panel.add(pointButton);
    panel.add(themeButton);
    panel.add(areaButton);
    // The type buttons form the header, and the adapter panel is shown indented beneath them.
    return new IndentedHeaderPanel(panel, spatialAdapterTypePanel.getContent());
  }

  private void updateControlsEnabled() {
    spatialAdapterTypePanel.setEnabled(areaButton.isSelected());
  }

  @Override
  public IWizardPage getNextPage() {
    // Saving first means the visitor sees the current selection rather than the content stored on
    // a previous pass.
    saveDataToModel();

    final WizardPageSpatialContentVisitor nextPageVisitor = new WizardPageSpatialContentVisitor() {

      @Override
      public void visit(PointContent pointContent) {
        setWizardPage(getPageManager().getPointAttributePage());
      }

      @Override
      public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
        setWizardPage(getPageManager().getOracleSpatialPage());
      }

      @Override
      public void visit(RipsDbContent ripsAreaContent) {
        setWizardPage(getPageManager().getRipsPage());
      }

      @Override
      public void visit(GServerDbContent gServerAreaContent) {
        setWizardPage(getPageManager().getGServerPage());
      }

      @Override
      public void visit(ThemeContent content) {
        setWizardPage(getPageManager().getThemePage());
      }
    };
    // Only the visit matching the content's class sets a page; for example, RipsDbContent leads to
    // getRipsPage.
    getSpatialContent().accept(nextPageVisitor);
    return nextPageVisitor.getWizardPage();
  }

  @Override
  protected void saveDataToModel() {
    SpatialContent newType = null;
    if (areaButton.isSelected()) {
      newType = spatialAdapterTypePanel.getSelectedAdapter();
    }
    else if (pointButton.isSelected()) {
      newType = new PointContent();
    }
    else if (themeButton.isSelected()) {
      newType = new ThemeContent();
    }
    else {
      throw new RuntimeException("Unsupported content type."); //NON-NLS
    }
    final SpatialContent oldType = getModel().getTemplate().getSpatialContent();
    // Comparing classes keeps the existing object, with whatever it already holds, when the same
    // kind is chosen again. An old RipsDbContent survives a new RIPS selection, while switching to
    // Oracle Spatial replaces it.
    if (oldType == null || oldType.getClass() != newType.getClass()) {
      getModel().getTemplate().setSpatialContent(newType);
    }
  }

  @Override
  public IWizardPage getPreviousPage() {
    // Returning null marks this as the first page, with no way back.
    return null;
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // The error applies only in database mode. An unavailable adapter left selected while the
    // point or theme option is active still yields the default message.
    if (areaButton.isSelected()
        && spatialAdapterTypePanel.selectedAdapterNotAvailable()) {
      return new BasicMessage("Der gew\u00e4hlte Adapter ist nicht verf\u00fcgbar", MessageType.ERROR); //NON-NLS
    }
    else {
      return getDefaultMessage();
    }
  }

  /**
   * This requires a non-null spatial content on the template and a prior call to createContent.
   */
  public void initializeFromData() {
    getModel().getTemplate().getSpatialContent().accept(new ISpatialContentVisitor() {

      @Override
      public void visit(PointContent pointContent) {
        pointButton.setSelected(true);
      }

      @Override
      public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
        initializeAreaContentPanel(oracleSpatialAreaContent);
      }

      @Override
      public void visit(GServerDbContent gServerAreaContent) {
        initializeAreaContentPanel(gServerAreaContent);
      }

      @Override
      public void visit(RipsDbContent ripsAreaContent) {
        initializeAreaContentPanel(ripsAreaContent);
      }

      private void initializeAreaContentPanel(SpatialContent spatialContent) {
        // Selecting areaButton fires its item listener, which enables the adapter panel before the
        // adapter button is set from the data.
        areaButton.setSelected(true);
        spatialAdapterTypePanel.initializeFromData(spatialContent);
      }

      @Override
      public void visit(ThemeContent content) {
        themeButton.setSelected(true);
      }
    });
  }

  public void requestFocus() {
    pointButton.requestFocus();
  }

}
