/*
 * Provides a menu action that opens a wizard for choosing the kind of theme to create. Each
 * registered creation strategy becomes one choice, backed by its own page manager. All page
 * managers share one context that exposes the current map model and the registries. The action is
 * enabled only while the registry holds at least one strategy, kept up to date by a change
 * listener on the registry.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardMessageTexts;
import de.gallanix.cadenza.pro.view.wizard.choice.IChoiceWizardMessageTexts;
import de.gallanix.cadenza.pro.view.wizard.choice.WizardChoice;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gisterm.pro.scale.MapModelScaleProvider;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.awt.Component;

import net.gallanix.commons.core.io.IWorkingDirectoryProvider;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

public class CreateNewThemeAction extends SmartAction {

  private final IRegistry<ICreateNewThemeStrategy> registry;
  private final IGisViewProvider gisViewProvider;
  private final FeatureSchemaRegistry featureSchemaRegistry;
  private final FeatureTypeHandlerRegistry featureTypeHandlerRegistry;
  private final IWorkingDirectoryProvider workingDirectoryProvider;

  /**
   * The feature type handler registry is not checked for null, unlike the other arguments, so the
   * context may pass it on as null.
   */
  public CreateNewThemeAction(IRegistry<ICreateNewThemeStrategy> registry,
      IGisViewProvider gisViewProvider,
      FeatureSchemaRegistry featureSchemaRegistry,
      FeatureTypeHandlerRegistry featureTypeHandlerRegistry,
      IWorkingDirectoryProvider workingDirectoryProvider) {
    super("Neues Thema erzeugen...");
    Ensure.ensureArgumentNotNull(registry);
    Ensure.ensureArgumentNotNull(gisViewProvider);
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    Ensure.ensureArgumentNotNull(workingDirectoryProvider);
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.featureTypeHandlerRegistry = featureTypeHandlerRegistry;
    this.gisViewProvider = gisViewProvider;
    this.registry = registry;
    this.workingDirectoryProvider = workingDirectoryProvider;
    // Keeps the enabled state in step with later registry changes; the call after it sets the
    // state for the registry as it is at construction.
    registry.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  /**
   * Enabled exactly when the registry is not empty.
   */
  private void updateEnabled() {
    setEnabled(!this.registry.isEmpty());
  }

  @Override
  protected void execute(Component parentComponent) {
    // Taken when the action runs, so the wizard works on whatever map the GIS view shows at that
    // moment.
    final IMapModel mapModel = gisViewProvider.getGisView().getMapModel();
    IChoiceWizardMessageTexts messageTexts =
        new ChoiceWizardMessageTexts("Neues Thema erzeugen", "Neues Thema erzeugen",
            "Bitte wählen Sie die Art des Themas, das Sie erzeugen möchten.", "Art des Themas:",
            "Es ist keine Themenart ausgewählt. Bitte wählen Sie eine Themenart aus der Liste aus.");
    ChoiceWizardConfiguration wizard = new ChoiceWizardConfiguration(messageTexts);

    final Iterable<ICreateNewThemeStrategy> strategies = this.registry.getRegisteredObjects();
    // Captures the map model fetched above. A new MapModelScaleProvider is created on each call of
    // getCurrentMapScaleProvider.
    ICreateThemeContext context = new ICreateThemeContext() {

      public FeatureSchemaRegistry getFeatureSchemaRegistry() {
        return featureSchemaRegistry;
      }

      @Override
      public IScaleProvider getCurrentMapScaleProvider() {
        return new MapModelScaleProvider(mapModel);
      }

      @Override
      public IMapModel getMapModel() {
        return mapModel;
      }

      @Override
      public FeatureTypeHandlerRegistry getFeatureTypeHandlerRegistry() {
        return featureTypeHandlerRegistry;
      }

      @Override
      public IWorkingDirectoryProvider getWorkingDirectoryProvider() {
        return workingDirectoryProvider;
      }
    };
    // Choices follow the registry's iteration order. Each page manager's constructor asks its
    // strategy for a wizard flow at once, so every flow exists before the dialog is shown.
    for (ICreateNewThemeStrategy strategy : strategies) {
      CreateNewThemePageManager pageManager =
          new CreateNewThemePageManager(wizard, context, strategy);
      wizard.addChoice(new WizardChoice(pageManager, strategy.getIcon(), strategy.getName()));
    }
    WizardDialog wizardDialog = new WizardDialog(parentComponent, wizard);
    wizardDialog.show();
  }

}
