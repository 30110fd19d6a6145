/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): builds the feature layers of the RIPS objects of a key table, one layer for each selected
 * geometry of the object class, joined with the key table by object id.
 */
package app.uis.rips.factory;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.util.IQueryJoinTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.util.QueryJoinType;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.management.RipsConnectRequest;
import gis.spatialadapter.adapters.jdbcrips.UISFeatureSchema;
import gis.spatialadapter.adapters.jdbcrips.UISNames;
import gis.spatialadapter.adapters.jdbcrips.UISOAC;
import gis.spatialadapter.adapters.jdbcrips.UISObjID;
import gis.spatialadapter.factory.NewSpatialFeatureLayerFactory;
import gis.spatialadapter.factory.SpatialConversionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NewRipsFeatureLayerFactory extends NewSpatialFeatureLayerFactory {

  public NewRipsFeatureLayerFactory(RipsConnectRequest connectRequest) {
    super(connectRequest);
  }

  /**
   * The layers of the objects of the key table (all rows of one UIS-OAC). An inner join queries only
   * the objects of the key table, an outer join all objects of the class. With queryDetailExtent the
   * layer extent is that of the loaded objects instead of the extent stored for the feature type.
   *
   * @throws SpatialConversionException if the RIPS schema is not available or knows no feature type of
   *           the UIS-OAC
   */
  public FeatureLayer[] createRipsFeatureLayers(IUisOacKeyTableModel keyTableModel, ILayerAttributeList attributeList,
      QueryJoinType joinType, IGeometryTypeFeatureTypeSelector selector, boolean queryDetailExtent)
      throws SpatialConversionException {
    if (keyTableModel.getRowCount() == 0) {
      return new FeatureLayer[0];
    }
    UISOAC uisOac = keyTableModel.getUisOac(0);
    FeatureType[] featureTypes = getRipsSchema().getFeatureTypes(uisOac.getUISOAC());
    if (featureTypes == null) {
      throw new SpatialConversionException("No RIPS feature type for UIS-OAC " + uisOac);
    }
    Set<Integer> geometryIds = new LinkedHashSet<Integer>();
    for (FeatureType featureType : featureTypes) {
      if (isObjectClassType(featureType) && selector.isSelected(featureType)) {
        geometryIds.add(Integer.valueOf(featureType.getGeometryAttributeMetaData().getID()));
      }
    }
    boolean innerJoin = isInnerJoin(joinType);
    List<FeatureLayer> layers = new ArrayList<FeatureLayer>();
    for (Integer geometryId : geometryIds) {
      layers.add(createLayer(keyTableModel, attributeList, uisOac, geometryId, innerJoin, queryDetailExtent));
    }
    return layers.toArray(new FeatureLayer[layers.size()]);
  }

  private FeatureLayer createLayer(IUisOacKeyTableModel keyTableModel, ILayerAttributeList attributeList,
      final UISOAC uisOac, final int geometryId, boolean innerJoin, boolean queryDetailExtent)
      throws SpatialConversionException {
    // resolved again on every use, so that the layer follows a reloaded schema
    IFeatureTypeProvider<FeatureType> provider = new IFeatureTypeProvider<FeatureType>() {
      @Override
      public FeatureType getRequiredFeatureType() {
        try {
          return getRipsSchema().getFeatureType(uisOac, geometryId);
        }
        catch (SpatialConversionException e) {
          throw new IllegalStateException(e.getMessage(), e);
        }
      }
    };
    FeatureType featureType = provider.getRequiredFeatureType();
    if (featureType == null) {
      throw new SpatialConversionException("No RIPS feature type for UIS-OAC " + uisOac + " and geometry " + geometryId);
    }
    FeatureLayer layer = new FeatureLayer(attributeList);
    layer.getScaleRange().setUnrestricted();
    layer.adaptFeatureType(featureType);
    layer.setRespectPredefinedExtent(!queryDetailExtent);
    if (!innerJoin) {
      layer.setQuery(new GisQuery(provider));
    }
    else {
      List<UISObjID> objectIds = new ArrayList<UISObjID>();
      for (int row = 0; row < keyTableModel.getRowCount(); row++) {
        Long id = keyTableModel.getObjectId(row);
        if (id != null) {
          objectIds.add(new UISObjID(keyTableModel.getUisOac(row), id.longValue()));
        }
      }
      // without ids (all id cells empty) the layer gets no query
      if (!objectIds.isEmpty()) {
        layer.setQuery(new ObjectIdQuery(provider, featureType, objectIds));
      }
    }
    layer.validateAll();
    layer.getJoinFacade().addKeyTableModel(keyTableModel, new String[] { UISNames.OBJID_ATTRIBUTE_NAME });
    return layer;
  }

  private UISFeatureSchema getRipsSchema() throws SpatialConversionException {
    FeatureSchema schema;
    try {
      schema = getFeatureSchema();
    }
    catch (IllegalArgumentException e) {
      throw new SpatialConversionException("RIPS is not available: " + e.getMessage(), e);
    }
    if (!(schema instanceof UISFeatureSchema)) {
      throw new SpatialConversionException("The connection does not lead to a RIPS feature schema");
    }
    return (UISFeatureSchema) schema;
  }

  /** a feature type of the object class itself (view 0) with a geometry, not a thematic view */
  private static boolean isObjectClassType(FeatureType featureType) {
    if (featureType.getGeometryAttributeMetaDataCount() == 0) {
      return false;
    }
    Object viewId = featureType.getFeatureWideAttributeIgnoringVisibility(UISNames.VIEWID_ATTRIBUTE_NAME)
        .getValueIgnoringVisibility();
    return viewId instanceof Number && ((Number) viewId).intValue() == 0;
  }

  private static boolean isInnerJoin(QueryJoinType joinType) {
    final boolean[] inner = new boolean[1];
    joinType.accept(new IQueryJoinTypeVisitor() {
      @Override
      public void visitInnerJoin(QueryJoinType type) {
        inner[0] = true;
      }

      @Override
      public void visitOuterJoin(QueryJoinType type) {
        inner[0] = false;
      }
    });
    return inner[0];
  }

  /** a query of the given objects of one feature type */
  private static final class ObjectIdQuery extends GisQuery {

    private static final long serialVersionUID = 1L;

    ObjectIdQuery(IFeatureTypeProvider<FeatureType> provider, final FeatureType featureType, List<UISObjID> objectIds) {
      super(new HashMap<Integer, List<? extends Object>>());
      // the ids are filed under the type resolved once; the query then keeps the resolving provider
      IFeatureTypeProvider<FeatureType> resolved = new IFeatureTypeProvider<FeatureType>() {
        @Override
        public FeatureType getRequiredFeatureType() {
          return featureType;
        }
      };
      for (UISObjID objectId : objectIds) {
        addObjectIdForFeatureType(resolved, objectId);
      }
      setFeatureType(provider);
      setName(featureType.getDisplayName());
    }
  }
}
