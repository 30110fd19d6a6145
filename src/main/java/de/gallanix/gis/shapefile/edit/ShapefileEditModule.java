/*
 * Plugs shapefile editing into the GISterm edit module. On initialization it registers a layer
 * edit strategy and a strategy that creates new shapefiles. For each model created afterwards, it
 * installs a legend context menu item that changes a shapefile's attribute structure. The edit
 * module is declared as a dependency because initialize reads that module's object.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.AbstractEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gis.shapefile.edit.createfile.CreateNewShapefileStrategy;
import de.gallanix.gis.shapefile.edit.structure.ChangeShapefileAttributeStructureMenuItemFactory;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;

import java.util.Set;

import net.gallanix.commons.core.predicate.IPredicate;

public class ShapefileEditModule extends AbstractEditModule<Object, IModuleObject> {

  @Override
  public void initialize(IProInitializationContext<Object> context) {
    super.initialize(context);
    // The edit module's object is taken from the context, relying on the dependency declared
    // below.
    GisTermProEditModuleObject editModuleObject = context.getModuleObject(
        GisTermProEditModule.class);
    editModuleObject.getLayerEditStrategyRegistry().addEditStrategy(new ShapefileLayerEditStrategy());
    editModuleObject.getLayerCreateStrategyRegistry().register(new CreateNewShapefileStrategy());
  }

  @Override
  protected void initialize(
      final GisTermProModuleObject gisTermProModuleObject,
      IProInitializationContext<Object> context) {
    // Runs for each model created after initialization. Each run replaces the legend menu factory
    // of the model before with one whose predicate is bound to the new model.
    context.getPlatform().addCadenzaModelCreationListener(new AbstractCadenzaModelCreationListener() {
      /** The legend menu of the last model, null before the first. */
      private ChangeShapefileAttributeStructureMenuItemFactory structureChangeMenuItemFactory;

      public void cadenzaModelCreated(ICadenzaModel cadenzaModel) {
        IGisTermMenuFactoryRegistry menuFactoryRegistry = gisTermProModuleObject.getMenuFactoryRegistry();
        // The predicate decides for which layers the menu item is enabled and is built for this
        // specific model.
        IPredicate<IFeatureLayer> editPredicate = createStructureChangeEnabledPredicate(cadenzaModel);
        // The field is still null for the first model, so the removal is then called with null.
        menuFactoryRegistry.removeLegendContextMenuItemFactory(structureChangeMenuItemFactory);
        structureChangeMenuItemFactory = new ChangeShapefileAttributeStructureMenuItemFactory(
            editPredicate);
        menuFactoryRegistry.addLegendContextMenuItemFactory(structureChangeMenuItemFactory);
      }
    });
  }

  @Override
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // This is the module whose object the first initialize method looks up.
    dependencies.add(GisTermProEditModule.class);
  }

  public IModuleDescription getModuleDescription() {
    return new ShapefileEditModuleDescription();
  }
}
