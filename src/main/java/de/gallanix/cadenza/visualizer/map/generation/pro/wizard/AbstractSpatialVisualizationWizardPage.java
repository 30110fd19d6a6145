/*
 * Base class for the pages of the wizard that builds a map visualization, holding the shared
 * SpatialVisualizationModel and the page manager through which subclasses reach neighbouring
 * pages. Subclasses supply navigation (getPreviousPage, getNextPage), validation
 * (createCurrentMessage) and saveDataToModel. The base class blocks forward navigation while
 * either the displayed message or a freshly built one is an error. Attribute helpers read the
 * table attributes from the model's root table result on every call, so they always follow the
 * current model. Help and finishing are switched off by default.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard;

import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public abstract class AbstractSpatialVisualizationWizardPage extends AbstractWizardPage {

  /**
   * Shared lookup for the other pages; never null, checked in the constructor.
   */
  private final ISpatialVisualizationWizardPageManager pageManager;
  /**
   * Not final, so setModel can swap it; the helpers below always read through getModel.
   */
  private SpatialVisualizationModel model;

  protected AbstractSpatialVisualizationWizardPage(
      final ISpatialVisualizationWizardPageManager pageManager,
      final SpatialVisualizationModel model,
      final String pageName,
      final IBasicMessage defaultMessage) {
    // The page title is the same fixed text for every page of this wizard.
    super(pageName, "Neue Kartendarstellung", defaultMessage); //$NON-NLS-1$

    Ensure.ensureArgumentNotNull(pageManager);
    Ensure.ensureArgumentNotNull(model);

    this.model = model;
    this.pageManager = pageManager;
  }

  protected final ISpatialVisualizationWizardPageManager getPageManager() {
    return pageManager;
  }

  /**
   * Both checks are needed: the message on display may be stale, so a newly built message is also
   * checked before moving on.
   */
  public boolean canFlipToNextPage() {
    if (getMessage().isErrorMessage()) {
      return false;
    }
    return !createCurrentMessage().isErrorMessage();
  }

  /**
   * Subclasses copy their widget state into the model here.
   */
  protected abstract void saveDataToModel();

  public SpatialVisualizationModel getModel() {
    return model;
  }

  /**
   * Shorthand for the template's spatial content; fails if the model has no template.
   */
  protected SpatialContent getSpatialContent() {
	return getModel().getTemplate().getSpatialContent();
  }

  public void setModel(final SpatialVisualizationModel model) {
    this.model = model;
  }

  /**
   * Builds the message for the page's current input; an error message here disables Next.
   */
  protected abstract IBasicMessage createCurrentMessage();

  

  /**
   * Recomputed on each call from the model's root table result, so a replaced model yields fresh
   * attributes.
   */
  protected ITableAttributeDescription[] getAttributeDescriptions() {
    return TableAttributeDescriptionUtilities.getTableAttributes(getModel().getTableResultMap().getRootResult());
  }

  /**
   * Resolves a name against a fresh call to getAttributeDescriptions.
   */
  protected ITableAttributeDescription getAttributeDescriptionByName(final String name) {
    return TableAttributeDescriptionUtilities.getAttributeDescriptionByName(getAttributeDescriptions(), name);
  }

  public boolean isHelpAvailable() {
    return false;
  }

  /**
   * Matches isHelpAvailable returning false; calling this anyway throws.
   */
  public void performHelp() {
    throw new IllegalStateException("no help available"); //$NON-NLS-1$
  }

  @Override
  public abstract IWizardPage getPreviousPage();

  @Override
  public abstract IWizardPage getNextPage();
  
  /**
   * The selector lists the attributes present when it is created; later model changes do not
   * update it.
   */
  protected TableAttributeSelectionComponent createAttributeSelector(){
	  return new TableAttributeSelectionComponent(getAttributeDescriptions());
	}

  /**
   * Pages cannot finish the wizard unless a subclass overrides this.
   */
  public boolean canFinish() {
    return false;
  }
}
