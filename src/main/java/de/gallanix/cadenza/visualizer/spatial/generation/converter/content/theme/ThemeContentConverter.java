/*
 * Loads a theme file that holds one feature layer and joins the model's table result to it through
 * the id columns. createFeatureLayerList builds a key table over the id columns and an attribute
 * value list chosen by the theme's join type. It passes that list to loadTheme, then attaches the
 * key table to the loaded layer's join facade under the theme's attribute names. Checked loading
 * exceptions are rethrown as SpatialConversionException.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.theme;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.AbstractSpatialContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.IllegalLayerException;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.gis.gisterm.map.layer.feature.util.IQueryJoinTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.util.QueryJoinType;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.table.TableModelTabularField;
import de.gallanix.gis.gisterm.table.UnmodifiableDefaultKeyTableModel;
import de.gallanix.lib.attribute.AtomicAttributeDescription;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.valuevalidator.CompositeTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;

import gis.gisterm.KeyTableModel;
import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.management.Query;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.management.ShapefileQueryAttributeValueList;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.QueryDataProvider;
import gis.services.persistence.layer.LayerPersistenceService;
import gis.spatialadapter.factory.SpatialConversionException;

import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

public class ThemeContentConverter extends AbstractSpatialContentConverter {

  /**
   * Resolves the path against the central root repository as a map directory URL and loads the
   * theme through the layer persistence service. It throws IllegalLayerException unless the theme
   * has exactly one layer and that layer is a FeatureLayer.
   */
  public static FeatureLayer loadTheme(final IPrintNamedFilePath themeFilePath,
                                       final IBasicCadenzaModel cadenzaModel,
                                       final ShapefileQueryAttributeValueList attributeValueList) throws XmlParseException,
      IOException, IllegalLayerException {

    final String filePath = themeFilePath.getFilePath();
    final IRepositoryItemKey repositoryItemKey = new RepositoryItemKey(RepositoryReference.CENTRAL_ROOT_REPOSITORY,
        filePath);

    final URL url = ThemeNavigator.createMapDirectoryUrl(cadenzaModel.getRepositoryModel(), repositoryItemKey);
    final ITheme theme = LayerPersistenceService.layerPersistence.load(url);

    final GenericLayer[] layers = theme.getAllLayers();
    if (layers.length != 1) {
      throw new IllegalLayerException("Only single layer themes supported.");
    }
    if (!(layers[0] instanceof FeatureLayer)) {
      throw new IllegalLayerException("Unsupported layer type " + layers[0].getClass()
          + " (only feature layers supported).");
    }
    final FeatureLayer featureLayer = (FeatureLayer) layers[0];
    final IFeatureLayerDataProvider dataProvider = featureLayer.getFeatureLayerDataProvider();

    // The value list is applied only when the data provider is a QueryDataProvider whose query is
    // a ShapefileQuery. Any other layer is returned without it.
    if (dataProvider instanceof QueryDataProvider) {
      final Query query = ((QueryDataProvider) dataProvider).getQuery();
      if (query instanceof ShapefileQuery) {
        ((ShapefileQuery) query).setAttributeValueList(attributeValueList);
      }
    }

    return featureLayer;
  }

  public ThemeContentConverter(final SpatialVisualizationModel model) {
    super(model);
  }

  @Override
  protected FeatureLayerList createFeatureLayerList() throws SpatialConversionException {
    try {
      final IBasicCadenzaModel cadenzaModel = getModel().getContext().getCadenzaModel();
      final ThemeContent themeContent = (ThemeContent) getModel().getTemplate().getSpatialContent();
      final IPrintNamedFilePath filePath = themeContent.getThemeFilePathModel().getFilePath();
      // The key table covers the whole table model and is keyed on all id columns, not just the
      // first.
      final KeyTableModel keyTableModel = new UnmodifiableDefaultKeyTableModel(new TableModelTabularField(
          getTableModel()),
          getModel().getIdColumnIndices());
      final ShapefileQueryAttributeValueList attributeValueList = getAttributeValueList(themeContent,
          getTableModel(),
          getModel().getIdColumnIndices());
      final FeatureLayer layer = loadTheme(filePath, cadenzaModel, attributeValueList);

      // The join is attached only after loading, so loadTheme's checks run before any table data
      // is connected.
      layer.getJoinFacade().addKeyTableModel(keyTableModel, themeContent.getThemeAttributeNames());
      return new FeatureLayerList(layer);
    } catch (final XmlParseException e) {
      throw new SpatialConversionException(e.getMessage(), e);
    } catch (final IllegalLayerException e) {
      throw new SpatialConversionException(e.getMessage(), e);
    } catch (final IOException e) {
      throw new SpatialConversionException(e.getMessage(), e);
    }
  }

  /**
   * Dispatches on the theme's join type through a visitor. An inner join yields every row's key
   * values, which filter the shapefile query. An outer join yields the EMPTY list.
   */
  private ShapefileQueryAttributeValueList getAttributeValueList(final ThemeContent themeContent,
                                                                 final TableModel tableModel,
                                                                 final int[] keyAttributeIndices) {
    // The visitor stores its result in a field that is read after accept. The field stays null if
    // accept calls neither visit method.
    final class FeatureProxyFilterVisitor implements IQueryJoinTypeVisitor {

      ShapefileQueryAttributeValueList attributeValueList;

      @Override
      public void visitInnerJoin(final QueryJoinType joinType) {
        final ITableResult tableResult = getModel().getTableResultMap().getTableResult(TableResultMap.ROOT_KEY);
        final String[] themeAttributeNames = themeContent.getThemeAttributeNames();
        final int[] idColumnIndices = getModel().getIdColumnIndices();
        final IAtomicAttributeDescription[] attributes = new IAtomicAttributeDescription[idColumnIndices.length];
        // Pairs id column i with theme attribute name i, so the theme must name at least as many
        // attributes as there are id columns. For example, id columns {3, 5} and names {"KEY",
        // "SUB"} give KEY the type of column 3 and SUB the type of column 5.
        for (int i = 0; i < idColumnIndices.length; i++) {
          attributes[i] = new AtomicAttributeDescription(themeAttributeNames[i],
              tableResult.getColumnAttribute(idColumnIndices[i]).getType());
        }
        // Row values come from keyAttributeIndices, which createFeatureLayerList sets to the same
        // id column indices used for the descriptions above.
        attributeValueList = new ShapefileQueryAttributeValueList(attributes,
            TableUtilities.getAllRowValues(tableModel, keyAttributeIndices));
      }

      @Override
      public void visitOuterJoin(final QueryJoinType joinType) {
        attributeValueList = ShapefileQueryAttributeValueList.EMPTY;
      }
    }
    final FeatureProxyFilterVisitor visitor = new FeatureProxyFilterVisitor();
    themeContent.getJoinType().accept(visitor);
    return visitor.attributeValueList;
  }

  /**
   * The theme conversion adds no row checks, so the composite validator is left empty.
   */
  @Override
  protected ITableRowValidator getTableRowValidator() {
    return new CompositeTableRowValidator();
  }

}
