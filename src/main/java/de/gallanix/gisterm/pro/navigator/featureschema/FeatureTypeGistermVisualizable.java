/*
 * Puts a FeatureType onto a map by asking the module-wide FeatureTypeHandlerRegistry for the
 * handler of the provider's required type. That handler then creates the layer in the map model's
 * theme model under the given category. Failures are turned into MessageExceptions.
 * performAddToMapModel, reached through the base class's support check, shows such a message and
 * returns an empty theme array.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.FeatureTypeUtilities;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;

public class FeatureTypeGistermVisualizable extends
    AbstractFeatureTypeGisTermVisualizable<FeatureType> {

  /**
   * Kept here because the base class's provider field is private.
   */
  private final IFeatureTypeProvider<FeatureType> featureTypeProvider;

  public FeatureTypeGistermVisualizable(IFeatureTypeProvider<FeatureType> featureTypeProvider,
      DataSourceCategory category) {
    super(featureTypeProvider, category);
    this.featureTypeProvider = featureTypeProvider;
  }

  @Override
  public ITheme[] performAddToMapModel(Component parentComponent, IMapModel mapModel) {
    try {
      return addToMapModel(parentComponent, mapModel, getDisplayCategory());
    } catch (MessageException e) {
      SwingMessageIndicator.showMessage(parentComponent, e.getMessageObject());
      return new ITheme[0];
    }
  }

  public ITheme[] addToMapModel(Component parentComponent, IMapModel mapModel,
      DataSourceCategory category) throws MessageException {
    try {
      FeatureTypeHandlerRegistry featureTypeHandlerRegistry = GIStermModule.getInstance().getModuleObject()
          .getRegistries().getFeatureTypeHandlerRegistry();
      IFeatureTypeHandler<FeatureType> handler = featureTypeHandlerRegistry
          .getRequiredFeatureTypeHandler(featureTypeProvider.getRequiredFeatureType());
      return handler.createFeatureTypeMapLayer(
          parentComponent,
          featureTypeProvider,
          mapModel.getThemeModel(),
          category
          );
    } catch (IOException e) {
      throw new MessageException(new Message("Fehler beim Erzeugen der Kartendarstellung.", e));
    } catch (DisyIOException e) {
      throw new MessageException(new Message("Fehler beim Erzeugen der Kartendarstellung.", e));
    } catch (NumberFormatException ex) {
      // NumberFormatException extends RuntimeException, so this catch must stay before the
      // RuntimeException catch; Java rejects the reverse order.
      throw new MessageException(new Message("Invalid number in additional conditions.", ex));
    } catch (RuntimeException ex) {
      // Runtime failures are told apart only by exact message text: 'No X Value' and 'No Y Value'
      // map to coordinate messages, while any other text or a null message maps to the generic
      // one.
      if ("No X Value".equals(ex.getMessage())) {
        throw new MessageException(new Message("Invalid X value in additional conditions.", ex));
      } else if ("No Y Value".equals(ex.getMessage())) {
        throw new MessageException(new Message("Invalid Y value in additional conditions.", ex));
      } else {
        throw new MessageException(new Message("Unknown Error", ex));
      }
    }
  }

  @Override
  protected boolean isSupported() {
    // Uses the same FeatureTypeUtilities check that GisAdapterFeatureNode uses to add its question
    // decoration.
    return !FeatureTypeUtilities.isUnsupportedFeatureType(featureTypeProvider.getRequiredFeatureType());
  }
}
