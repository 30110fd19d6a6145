/*
 * Base for map-visualizable wrappers around a feature type provider and a display category, both
 * checked non-null on construction. Callers ask isGisTermVisualizable, which rejects abstract
 * feature types. They then call addToMapModel, which hands off to the subclass's
 * performAddToMapModel only when the subclass's isSupported returns true. The view name, automatic
 * zoom and category answers are fixed by final methods, so subclasses decide only support and how
 * themes are created.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.urlres.IGisTermVisualizable;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractFeatureTypeGisTermVisualizable<T extends IFeatureType> implements
    IGisTermVisualizable {

  private final IFeatureTypeProvider<T> featureTypeProvider;
  private final DataSourceCategory category;

  public AbstractFeatureTypeGisTermVisualizable(IFeatureTypeProvider<T> featureTypeProvider,
      DataSourceCategory category) {
    Ensure.ensureArgumentNotNull(featureTypeProvider);
    Ensure.ensureArgumentNotNull(category);
    this.featureTypeProvider = featureTypeProvider;
    this.category = category;
  }

  @Override
  public final String getProvidedViewName() {
    return null;
  }

  @Override
  public final boolean isAutomaticallyZoomingToExtentWhenLoaded() {
    return false;
  }

  @Override
  public final DataSourceCategory getDisplayCategory() {
    return category;
  }

  @Override
  public final boolean isGisTermVisualizable() {
    return !featureTypeProvider.getRequiredFeatureType().isAbstract();
  }

  @Override
  public final ITheme[] addToMapModel(Component parentComponent, IMapModel mapModel) {
    // isSupported is checked on every call, before any theme is created; an unsupported type leads
    // to a warning dialog over parentComponent instead of an exception.
    if (isSupported()) {
      return performAddToMapModel(parentComponent, mapModel);
    }
    SwingMessageIndicator
        .showMessage(
            parentComponent,
            new Message(
                "Bei dem gew\u00e4hlten Thema konnten aus der "
                    + "Datenquelle nicht die n\u00f6tigen Meta-Informationen "
                    + "(Geometrietyp) gelesen werden. Das Thema kann in GISterm nicht angezeigt werden.",
                MessageType.WARNING));
    // An empty array, never null, signals that nothing was added to the map model.
    return new ITheme[0];
  }

  protected abstract boolean isSupported();

  protected abstract ITheme[] performAddToMapModel(Component parentComponent, IMapModel mapModel);
}
