/*
 * Visitor base that stores the page chosen by a subclass's visit method. getNextPage calls accept
 * with it and then reads the result, which stays null if no visit set a page.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype;

import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;

import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public abstract class WizardPageSpatialContentVisitor implements ISpatialContentVisitor {

  private IWizardPage wizardPage;

  public final IWizardPage getWizardPage() {
    return wizardPage;
  }

  protected final void setWizardPage(IWizardPage page) {
    wizardPage = page;
  }
}
