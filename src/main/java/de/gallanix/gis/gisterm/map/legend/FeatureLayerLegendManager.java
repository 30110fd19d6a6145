/*
 * Keeps the legend of one feature layer and maintains its classification classes, its
 * undefined-class styling and the paint order of the layer's features. The manager starts with a
 * single-symbol legend named after the layer. adaptFeatureType swaps in the first legend the GIS
 * system returns for a feature type, or a fresh single-symbol legend when none comes back. Each
 * replacement goes through setLegend, which moves the paint-sorting listener to the new legend,
 * re-sorts the layer's feature proxies and pushes the theme title and classes back to the layer.
 * Classes are built by GisClassificationClassesFactory and stored on the current legend's
 * classified legend.
 */
package de.gallanix.gis.gisterm.map.legend;

import de.gallanix.cadenza.classification.builder.options.IClassificationIntervalOptions;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.DefaultCancelQueriesService;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.spatialadapter.management.QueryException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerLegendManager {

  private final FeatureLayer layer;
  /**
   * Replaced only in the constructor and in setLegend, so the paint-sorting listener is attached
   * to this legend and to no earlier one.
   */
  private Legend legend;
  /**
   * Re-sorts the layer's features whenever the current legend's paint-sorting properties change.
   */
  private final PropertyChangeListener paintSortingListener = new PropertyChangeListener() {

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      validatePaintSorting();
    }
  };

  public FeatureLayerLegendManager(final FeatureLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
    // Attaches the listener directly rather than through setLegend, so construction does not sort
    // features, update the legend text or notify the presentation.
    legend = createSingleSymbolLegend(new GraphicsContext(), layer.getName());
    legend.getRenderingProperties().getPaintSortingProperties().addPropertyChangeListener(paintSortingListener);
  }

  /**
   * Sets fill on the passed context, which changes the caller's object, and uses it for the
   * classes of type NONE. The undefined class gets its own new filled context and a fixed label.
   */
  private static Legend createSingleSymbolLegend(final GraphicsContext gc, final String layerName) {
    gc.setFill(true);
    final Legend legend = new Legend();
    legend.getClassifiedLegend().setClassificationLegendClasses(
        ClassificationType.NONE,
        GisClassificationClassesFactory.createSingleSymbolLegendClasses(gc, layerName));
    legend.setName(layerName);

    final GraphicsContext undefGc = new GraphicsContext();
    undefGc.setFill(true);
    final LegendClass undefClass = new LegendClassSingleSymbol(undefGc);
    undefClass.setName("unklassifiziert"); //$NON-NLS-1$
    legend.getClassifiedLegend().setUndefinedLegendClass(undefClass);

    return legend;
  }

  /**
   * Builds classes from the layer's presentation source and stores them, with the attribute name,
   * on the legend before returning the same array.
   */
  public LegendClass[] getClassification(final String attributeName, final ClassificationType type, final int number) {
    final ILegendClassCreationSource presentationEditable = layer.getPresentationEditable();
    final LegendClass[] legendClasses =
        GisClassificationClassesFactory
            .createClassification(attributeName, type, number, presentationEditable);
    applyClassification(type, legendClasses, attributeName);
    return legendClasses;
  }

  /**
   * Stores classes and attribute name without notifying the layer or presentation; callers that
   * need a repaint must notify themselves.
   */
  public void applyClassification(
      final ClassificationType classificationType,
      final LegendClass[] legendClasses,
      final String attributeName) {
    // Only type NONE resets the legend name to the layer name; other types keep the current name.
    if (classificationType.equals(ClassificationType.NONE)) {
      legend.setName(layer.getName());
    }
    legend.getClassifiedLegend().setClassificationLegendClasses(classificationType, legendClasses);
    legend.getClassifiedLegend().setClassificationAttributeName(attributeName);

  }

  public void setLegendName(final String name) {
    legend.setName(name);
  }

  /**
   * The argument must not be null, since the listener is added to it right away. The listener is
   * detached from the old legend first, so an old legend's sorting changes no longer re-sort this
   * layer.
   */
  public void setLegend(final Legend legend) {
    if (this.legend != null) {
      this.legend.getRenderingProperties().getPaintSortingProperties().removePropertyChangeListener(paintSortingListener);
    }
    this.legend = legend;
    this.legend.getRenderingProperties().getPaintSortingProperties().addPropertyChangeListener(paintSortingListener);
    validatePaintSorting();
    // The theme title is built from the layer's name in the new legend's theme font, not from the
    // legend's own name.
    final IColoredText themeNameText = legend.getLegendTexts().getThemeFont().createColoredText(layer.getName());
    layer.updateLegendText(themeNameText);
    // Re-stores the new legend's own classes and attribute name, which also fires the
    // presentation's notifyLegendSettingsChanged.
    setClassification(legend.getClassifiedLegend().getClassificationLegendClasses(),
        legend.getClassifiedLegend().getClassificationAttributeName());
  }

  private void validatePaintSorting() {
    // With no features there is nothing to sort, and the extent is not revalidated either.
    if (layer.getFeatureProxySet().getFeatureProxyCount() == 0) {
      return;
    }
    layer.getFeatureProxySet().sortFeatureProxies(
        legend.getRenderingProperties().getPaintSortingProperties().getProperties());
    layer.validateExtent();
  }

  public Legend getLegend() {
    return legend;
  }

  /**
   * A null gisSys, a null or empty result and a null first entry all fall back to a default
   * single-symbol legend. Only the first returned legend is used, with its symbols loaded before
   * installation. A QueryException from the query propagates before setLegend, leaving the current
   * legend in place.
   */
  public void adaptFeatureType(final FeatureType ft, final GisSystemInterface gisSys) throws QueryException {
    Legend newLegend = null;

    if (gisSys != null) {
      final Legend[] allLegends =
          gisSys.getLegends(QueryId.LEGEND_QUERY_ID, ft.getID(),
              null, new DefaultCancelQueriesService());

      if (allLegends != null && allLegends.length > 0) {
        newLegend = allLegends[0];

      }

      if (newLegend != null) {
        newLegend.loadSymbols(gisSys);
      }

    }
    // if there is not even one legend from the server, we create a default legend.
    if (newLegend == null) {
      newLegend = createSingleSymbolLegend(new GraphicsContext(), layer.getName());
    }
    setLegend(newLegend);
  }

  /**
   * getClassification has already stored the classes and attribute name; these lines store them
   * again, and then the layer itself is notified.
   */
  public void setClassification(final ClassificationType type, final String attributeName, final int nrOfClasses) {
    legend.getClassifiedLegend().setClassificationAttributeName(attributeName);
    legend.getClassifiedLegend().setClassificationLegendClasses(type,
        getClassification(attributeName, type, nrOfClasses));
    layer.notifyLegendSettingsChanged();
  }

  public void setUndefinedClassContext(final GraphicsContext gc) {

    // The undefined class must be a LegendClass, as createSingleSymbolLegend makes it; any other
    // implementation fails the cast.
    final ILegendClass undefClass = legend.getClassifiedLegend().getUndefinedLegendClass();
    ((LegendClass) undefClass).setGraphicsContext(gc);
  }

  public GraphicsContext getUndefinedClassContext() {
    // Returns the context used for polygon geometry.
    return legend.getClassifiedLegend().getUndefinedLegendClass().getGraphicsContext(GeometryType.POLYGON);
  }

  public void setUndefinedClassLabel(final String label) {
    final ILegendClass undefClass = legend.getClassifiedLegend().getUndefinedLegendClass();
    undefClass.setName(label);
  }

  public String getUndefinedClassLabel() {
    return legend.getClassifiedLegend().getUndefinedLegendClass().getName();
  }

  /**
   * Replaces the whole legend, so earlier classes, undefined-class styling and sorting settings
   * are dropped. The attribute name is cleared afterwards, and the presentation is notified a
   * second time after setLegend's notification.
   */
  public void setUniformClassification(final GraphicsContext gc) {
    setLegend(createSingleSymbolLegend(gc, layer.getName()));
    legend.getClassifiedLegend().setClassificationAttributeName(""); //$NON-NLS-1$
    layer.getPresentationEditable().notifyLegendSettingsChanged();
  }

  public int getClassificationNumberOfClasses() {
    return legend.getClassifiedLegend().getClassificationLegendClasses().length;
  }

  /**
   * Every class must be a LegendClass, or the cast throws.
   */
  public void resetGraphicContext() {
    final ILegendClass[] legendClasses = legend.getClassifiedLegend().getClassificationLegendClasses();
    for (int i = 0; i < legendClasses.length; i++) {
      ((LegendClass) legendClasses[i]).resetGraphicsContext();
    }
  }

  public void setMarkerStyle(final GeometryType geometryType, final PointSignatureType signatureType) {
    // Changes the point signature only when the first class is single-symbol; other
    // classifications are left as they are. The context is changed in place and no notification is
    // sent.
    if (GisClassificationClassesFactory.getFirstLegendClass(legend) instanceof LegendClassSingleSymbol) {
      final GraphicsContext gc =
          ((LegendClass) GisClassificationClassesFactory.getFirstLegendClass(legend)).getGraphicsContext(geometryType);
      gc.setPointSignatureType(signatureType);
    }
  }

  /**
   * Takes the class type from the classes themselves, stores them and notifies the presentation.
   */
  public void setClassification(
      final ILegendClass[] legendClasses,
      final String classificationAttributeName) {
    legend.getClassifiedLegend().setClassificationLegendClasses(legendClasses);
    legend.getClassifiedLegend().setClassificationAttributeName(classificationAttributeName);
    layer.getPresentationEditable().notifyLegendSettingsChanged();
  }

  /**
   * Unlike getClassification, this only builds classes and leaves the legend untouched.
   */
  public LegendClass[] createClassification(
      final String classificationAttributeName,
      final ClassificationType type,
      final int count) {
    return GisClassificationClassesFactory.createClassification(classificationAttributeName, type, count,
        layer.getPresentationEditable());
  }

  /**
   * Builds interval classes from the current legend and the layer's geometry type without applying
   * them.
   */
  public LegendClass[] getClassificationForRange(
      final String attributeName,
      final IClassificationIntervalOptions intervalOptions) {
    return GisClassificationClassesFactory.createClassesForRange(legend, attributeName, intervalOptions,
        layer.getGeometryType());
  }

  public ClassificationType getClassificationTypeEnum() {
    return legend.getClassifiedLegend().getClassificationType();
  }
}
