/*
 * Runs the whole path from a repository layer item to an executed script action against a
 * temporary copy of the configuration. The layer is loaded, given its repository role and its
 * data, and one object is selected. Then the edit strategy, the selection, the attribute
 * customizations and a FeatureAttributeFactory with a replaced dialog are joined into a
 * ScriptingActionFactory. The one action it offers is run, and the test checks the validator
 * message the dialog recorded, the new object count and attribute, and the released shapefile
 * lock. The helpers find objects by NAME, copy attribute lists with one value changed, and run
 * validators.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.AttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.persistence.layer.LayerPersistenceService;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;

import net.gallanix.commons.core.message.IMessageIndicator;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.gisterm.scripting.menuaddition.context.FeatureAttributeFactory;
import net.gallanix.gisterm.scripting.menuaddition.context.ScriptingMenuContext;
import net.gallanix.gisterm.scripting.objects.Scripts;
import net.gallanix.gisterm.scripting.repository.ScriptingRepository;
import net.gallanix.gisterm.scripting.util.LayerObjectProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The shipped repository's layer item "districts" gets the script entry of its scripting folder;
 * the script copies the selected object, and the edit dialog of the copy applies the folder's
 * mandatory field.
 */
public class ScriptingActionFactoryTest {

  /**
   * A new directory for each test; it is deleted after the run together with the copied
   * configuration, so the shipped sample shapefile stays as it is.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void layerItemGetsCopyScriptThatCopiesTheSelectedObject() throws Exception {
    // Set before the framework starts, because AWT reads this property when it first decides on
    // headless mode.
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    // a copy of the shipped configuration: the script writes to the sample shapefile
    File config = new File(folder.getRoot(), "config"); //$NON-NLS-1$
    FileUtils.copyDirectory(new File("config"), config); //$NON-NLS-1$
    String codeBase = config.toURI().toString();
    // GISTERMAPP points at the copy, so the relative paths in the map and layer files resolve to
    // the copied sample files.
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    ICadenzaModel session = platform.getCadenzaModel();
    ICadenzaRepositoryModel repositoryModel = session.getRepositoryModel();

    // the layer item as the theme navigator loads it
    RepositoryItemKey key = new RepositoryItemKey(RepositoryReference.CENTRAL_ROOT_REPOSITORY, "districts"); //$NON-NLS-1$
    // The layer URL is built from the layer type and the key of item districts in the central root
    // repository.
    ITheme theme = LayerPersistenceService.layerPersistence.load(repositoryModel.createUrl(GIStermModule.LAYER_TYPE, key));
    // The theme's first layer is expected to be a FeatureLayer; the cast fails otherwise.
    final FeatureLayer layer = (FeatureLayer) theme.getAllLayers()[0];
    // Gives the layer the repository item key it was loaded from.
    layer.addRole(new RepositoryItemLayerRole(key));
    ThemeLayerId themeLayerId = new ThemeLayerId(theme.getId(), layer.getId());
    // Requests the layer's data and then waits for every data provider of the theme, so the
    // feature proxies exist before an object is selected.
    MapModelUtilities.sendLayerDataRequest(new DefaultRenderContext(96, null, RenderQuality.NORMAL),
        new LayerWithThemeLayerId<GenericLayer>(layer, themeLayerId));
    MapModelUtilities.waitForAllDataProvidersFinished(new ITheme[] { theme });
    // Selects the object named North West; feature throws an AssertionError if no such object was
    // loaded.
    layer.getSelectionModel().select(feature(layer, "North West"), true); //$NON-NLS-1$

    // the parts that ScriptingContextMenuItemFactory joins for a legend menu
    GisTermProEditModuleObject editModuleObject = platform
        .getRequiredModule(GisTermProEditModule.class).getModuleObject();
    // The edit strategy registered for this layer is used by both the action factory and the edit
    // transaction factory below.
    IFeatureLayerEditStrategy strategy = editModuleObject.getLayerEditStrategyRegistry().getEditStrategy(layer);
    FeatureLayerSelection selection = new FeatureLayerSelection(themeLayerId, layer);
    // Customizations for this layer are built from the factory held in the session's additional
    // data; they supply the validators used in the dialog and are passed to the action factory.
    final AttributeCustomizations customizations = new AttributeCustomizations(
        session.getAdditionalDataContainer().getData(IAttributeCustomizationFactory.class),
        layer);
    final List<String> dialogMessages = new ArrayList<String>();
    // Replaces the edit dialog. It records the validators' message for the original attributes
    // with AREA_KM2 cleared, then returns the originals with only NAME changed, so the copy keeps
    // the original area.
    FeatureAttributeFactory attributeFactory = new FeatureAttributeFactory(customizations, repositoryModel) {
      @Override
      protected AttributeValuePairList editAttributes(AttributeValuePairList originalAttributes) {
        // what the edit dialog's validators say with the area cleared; then the user names the copy
        dialogMessages.add(validate(with(originalAttributes, "AREA_KM2", null), customizations.getValidators())); //$NON-NLS-1$
        return with(originalAttributes, "NAME", "North West 2"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    };
    ScriptingRepository repository = new ScriptingRepository(repositoryModel);
    ScriptingActionFactory factory = new ScriptingActionFactory(
        strategy,
        selection,
        new IMapDisplayContext() {
          public IMapRasterDisplay getDisplay() {
            return null;
          }

          public IDisplayToolbar getDisplayToolbar() {
            return null;
          }
        },
        new ScriptingMenuContext(null, null, new EditTransactionFactory(strategy, layer), selection, attributeFactory, null),
        customizations,
        repository,
        new LayerObjectProvider<Scripts>(Scripts.class, repository));

    // Any message shown while the actions are created fails the test with that message's text.
    List<Action> actions = factory.createActions(new IMessageIndicator() {
      public void showMessage(IMessage message) {
        throw new AssertionError(message.getText());
      }
    });
    // Exactly one scripted action, the copy entry, is expected for this layer, under the name
    // given in the script folder.
    assertEquals(1, actions.size());
    assertEquals("Objekt kopieren...", actions.get(0).getValue(Action.NAME)); //$NON-NLS-1$
    // Runs the script as a menu click would.
    actions.get(0).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));

    // Waits for the data providers again before the layer's objects are counted.
    MapModelUtilities.waitForAllDataProvidersFinished(new ITheme[] { theme });
    // One recorded message means the dialog was called once, and that the mandatory-field
    // validator rejected the cleared AREA_KM2.
    assertEquals("[Bitte geben Sie einen Wert f\u00fcr das Pflichtfeld \"AREA_KM2\" an.]", dialogMessages.toString()); //$NON-NLS-1$
    // The four districts plus the copy give five objects.
    assertEquals(5, layer.getFeatureProxySet().getFeatureProxyCount());
    // The copy carries the area of North West, 1.11, because the dialog left AREA_KM2 unchanged.
    assertEquals(1.11, ((Number) feature(layer, "North West 2").getAttributeValue("AREA_KM2")).doubleValue(), 1e-9); //$NON-NLS-1$ //$NON-NLS-2$
    // the action gives back the lock it took on the shapefile
    assertFalse(new File(config, "samples/districts.shp.lock").exists()); //$NON-NLS-1$
  }

  /**
   * Searches the layer's feature proxies in order and returns the first one whose NAME equals the
   * given name.
   */
  private static IFeatureProxy feature(IFeatureLayer layer, String name) {
    for (Iterator<IFeatureProxy> features = ((FeatureLayer) layer).getFeatureProxySet().iterator(); features.hasNext();) {
      IFeatureProxy feature = features.next();
      if (name.equals(feature.getAttributeValue("NAME"))) { //$NON-NLS-1$
        return feature;
      }
    }
    throw new AssertionError("no object " + name); //$NON-NLS-1$
  }

  /**
   * Builds a new list in the order of getAttributeNames and replaces only the value of the named
   * attribute; if no attribute has that name, the values are copied unchanged.
   */
  private static AttributeValuePairList with(AttributeValuePairList attributes, String name, Object value) {
    List<AttributeValuePair> pairs = new ArrayList<AttributeValuePair>();
    for (String attributeName : attributes.getAttributeNames()) {
      AttributeValuePair pair = attributes.getElementByName(attributeName);
      pairs.add(new AttributeValuePair(pair.getFirstObject(), name.equals(attributeName) ? value : pair.getSecondObject()));
    }
    return new AttributeValuePairList(pairs);
  }

  /**
   * Returns the first non-null message from the validators in array order, or null when every
   * validator passes; any exception from a validator becomes an AssertionError.
   */
  private static String validate(AttributeValuePairList values, IFeatureAttributeValidator[] validators) {
    try {
      for (IFeatureAttributeValidator validator : validators) {
        String message = validator.validate(values);
        if (message != null) {
          return message;
        }
      }
      return null;
    }
    catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
