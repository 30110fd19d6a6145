/*
 * Manages joins of key table models onto a feature layer's proxy set. Models added by attribute
 * index wait in a pending list. Once the layer has a result, doLateJoin turns each index into the
 * attribute name read from the first feature proxy, then adds a DefaultJoinedTable to the set.
 * While the pending list holds any entry, the count, lookup and index queries answer from it
 * instead of from the set's joined tables. Removal always touches both stores.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;

import net.gallanix.commons.core.string.StringConcatenationBuilder;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerJoinFacade {

  private static final Logger logger = Logging.getLogger(FeatureLayerJoinFacade.class);

  private final FeatureLayer featureLayer;
  @Deprecated
  private final PreJoinedKeyTableModelList preJoinedKeyTableModels;

  public FeatureLayerJoinFacade(FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.preJoinedKeyTableModels = new PreJoinedKeyTableModelList();
    this.featureLayer = featureLayer;
  }

  /**
   * Uses the pending list whenever it has entries, otherwise the set's joined tables. With one
   * pending entry and three joined tables, for example, the count is 1.
   */
  public int getKeyTableModelCount() {
    return preJoinedKeyTableModels.size() > 0 ? preJoinedKeyTableModels.size() : featureLayer.getFeatureProxySet()
        .getJoinedTableList().getJoinedTableCount();
  }

  public KeyTableModel getKeyTableModel(int index) {
    if (preJoinedKeyTableModels.size() > 0) {
      return preJoinedKeyTableModels.getKeyTableModel(index);
    }
    IJoinedTable joinedTable = featureLayer.getFeatureProxySet().getJoinedTableList().getJoinedTable(index);
    return joinedTable.getKeyTableModel();
  }

  public IJoinedTable[] getAllJoinedTables() {
    return featureLayer.getFeatureProxySet().getJoinedTableList().getJoinedTables();
  }

  public void removeAllJoinedTableModels() {
    // Removes the last model on each pass and rereads the count, which drains the pending list
    // first and the joined tables after it.
    while (getKeyTableModelCount() > 0) {
      removeJoinedKeyTableModel(getKeyTableModel(getKeyTableModelCount() - 1));
    }
  }

  public void removeJoinedKeyTableModel(KeyTableModel keyTableModel) {
    // Removes from both stores, because the model may sit in either. A model absent from the
    // pending list leaves that list unchanged.
    preJoinedKeyTableModels.remove(keyTableModel);
    featureLayer.getFeatureProxySet().removeKeyTableModel(keyTableModel);
  }

  @Deprecated
  public void addKeyTableModel(KeyTableModel keyTableModel, int[] joinIndices) {
    logger.debug("Joined key table model via indices " + createCSVString(joinIndices));
    preJoinedKeyTableModels.add(keyTableModel, joinIndices);
    // Without a result there is no feature proxy to read attribute names from, so the join stays
    // in the pending list until doLateJoin runs.
    if (featureLayer.hasResult()) {
      doLateJoin(featureLayer.getFeatureProxySet());
    }
  }

  /**
   * Resolves each pending index against the first feature proxy of the given set; for example,
   * indices {0, 2} become the names of that proxy's first and third attributes. It calls the
   * name-based overload, so entries are not queued again, and it clears the pending list only
   * after every entry has been added.
   */
  public final void doLateJoin(FeatureProxySet set) {
    logger.debug("Doing late join");
    for (int i = 0; i < preJoinedKeyTableModels.size(); i++) {
      int[] joinAttributeIndices = preJoinedKeyTableModels.getJoinedAttributeIndices(i);
      String[] joinAttributeNames = new String[joinAttributeIndices.length];
      for (int j = 0; j < joinAttributeIndices.length; j++) {
        joinAttributeNames[j] = set.getFirstFeatureProxy().getAttributeName(joinAttributeIndices[j]);
      }
      addKeyTableModel(preJoinedKeyTableModels.getKeyTableModel(i), joinAttributeNames);
    }
    preJoinedKeyTableModels.clear();
  }

  public void addKeyTableModel(KeyTableModel keyTableModel, String[] joinAttributeNames) {
    addJoinTable(new DefaultJoinedTable(keyTableModel, joinAttributeNames));
  }

  public void addJoinTable(IJoinedTable joinedTable) {
    featureLayer.getFeatureProxySet().addJoinedTable(joinedTable);
  }

  private static String createCSVString(String[] stringValues) {
    return StringConcatenationBuilder.createConcatenatedString(",", stringValues);
  }

  private static String createCSVString(int[] intValues) {
    return createCSVString(ArrayUtilities.toStrings(intValues));
  }

  /**
   * With pending entries, returns their stored indices. Otherwise it maps each joined attribute
   * name back to its index on the first feature proxy of the layer's set.
   */
  @Deprecated
  public int[] getJoinIndices(int index) {
    if (preJoinedKeyTableModels.size() > 0) {
      return preJoinedKeyTableModels.getJoinedAttributeIndices(index);
    }
    else {
      String[] idxs = getJoinAttributes(index);
      int[] result = new int[idxs.length];
      for (int i = 0; i < idxs.length; i++) {
        result[i] = featureLayer.getFeatureProxySet().getFirstFeatureProxy().getAttributeIndex(idxs[i]);
      }
      return result;
    }
  }

  /**
   * Reads only the set's joined table list and ignores pending entries.
   */
  public String[] getJoinAttributes(int index) {
    IJoinedTable joinedTable = featureLayer.getFeatureProxySet().getJoinedTableList().getJoinedTable(index);
    return joinedTable.getJoinAttributeNames();
  }

  /**
   * Removal is keyed by the table's key table model, not by the table object.
   */
  public void removeJoinedTable(IJoinedTable table) {
    removeJoinedKeyTableModel(table.getKeyTableModel());
  }
}
