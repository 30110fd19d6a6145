/*
 * Wizard configuration that leaves navigation to the pages themselves and takes its starting page
 * from a SpatialVisualizationWizardPageManager, which it creates with itself and the model. No
 * pages are registered up front; the manager builds each one the first time it is asked for. Pages
 * are set up from existing data only when the model is a preconfigured template.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.SpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IBasicWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public class SpatialVisualizationWizardConfiguration
    extends
      AbstractWizardConfiguration {

  private final SpatialVisualizationWizardPageManager pageManager;

  private final SpatialVisualizationModel data;

  public SpatialVisualizationWizardConfiguration(final SpatialVisualizationModel model) {
    Ensure.ensureArgumentNotNull(model);
    data = model;
    // Passing this before construction ends is harmless here: the manager's constructor only
    // stores the reference, and pages get it later through setWizard.
    pageManager = new SpatialVisualizationWizardPageManager(this, model);

  }

  /**
   * Pages come from the page manager on demand, so there is nothing to register.
   */
  public void addPages() {
    // do nothing
  }

  @Override
  public IBasicWizardPage getNextPage(final IWizardPage page) {
    // Each page decides its own successor, usually through the page manager.
    return page.getNextPage();
  }

  @Override
  public IBasicWizardPage getPreviousPage(final IWizardPage page) {
    return page.getPreviousPage();
  }

  @Override
  public IWizardPage getStartingPage() {
    return pageManager.getStartingPage();
  }

  /**
   * True for a preconfigured template, so pages fill their widgets from the model instead of
   * starting empty.
   */
  public boolean shallInitializePagesFromData() {
    return data.isPreconfiguredTemplate();
  }

  public boolean isHelpAvailable() {
    return false;
  }
}
