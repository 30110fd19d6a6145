/*
 * Writes the tables behind map layers into dom4j XML: plain table models, key table models with
 * their coordinate, label and key columns, and joined tables. serializeTableModels gives the
 * layers to a TableSetBuilder together with the shared id map. The save methods then tag each
 * stored table with its id from that map. So the table set has to be serialized before those
 * methods run for any table that TableSetBuilder.reallyStoreTm accepts. Joined tables are written
 * either by a persister looked up per join type or in an older layout that reuses
 * saveKeyTableModel.
 */
package gis.services.persistence.table;

import de.gallanix.gis.gisterm.map.layer.feature.join.FeatureLayerJoinFacade;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableReferencePersister;
import de.gallanix.gis.gisterm.module.JoinPersisterRegistry;
import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.KeyTableModel;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.featurelayer.tablemodel.PointTableMetaData;
import gis.services.gridaggregation.GridSurfaceLayer;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.services.persistence.util.AbstractSerializer;
import gis.shared.util.IDProvider;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class TableSetSerializer extends AbstractSerializer {

  /**
   * Maps each table model to the numeric id written as the "tableID" attribute. The map only
   * leaves this class through the TableSetBuilder constructor, so any entries come through that
   * builder.
   */
  private final Map<TableModel, Integer> idsByTableModel = new HashMap<>();
  private final JoinPersisterRegistry joinPersisterRegistry;

  public TableSetSerializer(JoinPersisterRegistry joinPersisterRegistry) {
    Ensure.ensureArgumentNotNull(joinPersisterRegistry);
    this.joinPersisterRegistry = joinPersisterRegistry;
  }

  /**
   * Skips tables that TableSetBuilder.reallyStoreTm rejects. For all others the table must already
   * have an id in the map, or the Ensure check rejects it as an unknown table model.
   */
  private void saveTableIdAttribute(TableModel tm, Element element) {
    if (!TableSetBuilder.reallyStoreTm(tm))
      return;

    Ensure.ensureArgumentTrue("unknown table model", idsByTableModel.containsKey(tm));
    ElementUtilities.addAttribute(element, "tableID", idsByTableModel.get(tm)
        .intValue());
  }

  /** Speichert ein TableModel mit den Ost- und Nordspalten sowie ggf. seinem Provider. */
  public void saveTableModel(final TableModel tm, Element lastElement, int east, int north) {
    // Produces <tableModel><tmParameter tableID=".." eastCol=".." northCol=".."/>. For example,
    // east 3 and north 4 give eastCol="3" northCol="4". The column indexes are written as given,
    // without any range check.
    Element tM = lastElement.addElement("tableModel");
    Element tmParameter = tM.addElement("tmParameter");

    saveTableIdAttribute(tm, tmParameter);
    tmParameter.addAttribute("eastCol", new Integer(east).toString());
    tmParameter.addAttribute("northCol", new Integer(north).toString());

    // A provider entry is added only when the model is an IDProvider with both an id and a
    // provider class name; otherwise only the parameters are stored.
    if (tm instanceof IDProvider) {
      IDProvider idProv = (IDProvider) tm;
      if (idProv.getID() != null && idProv.getDataProviderClassName() != null)
        // Tue neuen Eintrag
        saveElementTmProvider(tM, idProv);
    }
  }

  private void saveElementKtmProvider(Element keyTM, IDProvider idProv) {
      Element ktmProvider = keyTM.addElement("ktmProvider");
      ktmProvider.addAttribute("objectID", idProv.getID());
      ktmProvider.addAttribute("className", idProv.getDataProviderClassName());
  }

  private void saveElementTmProvider(Element tM, IDProvider idProv) {
      Element tmProvider = tM.addElement("tmProvider");
      tmProvider.addAttribute("objectID", idProv.getID());
      tmProvider.addAttribute("className", idProv.getDataProviderClassName());
  }

  public void saveKeyTableModel(final KeyTableModel ktm, final PointTableMetaData metaData,
      Element lastElement, int eastCol, int northCol) {
    // The keyTableModel element always gets a ktmParameter child. Its optional tableID comes
    // first, then the column attributes.
    Element keyTM = lastElement.addElement("keyTableModel");
    Element ktmParameter = keyTM.addElement("ktmParameter");

    saveTableIdAttribute(ktm, ktmParameter);

    // Point metadata takes precedence over the eastCol and northCol arguments. When metadata is
    // present, label and label-offset columns are written as well.
    if (metaData != null) {
      ktmParameter.addAttribute("eastCol", new Integer(metaData.getEastColumn()).toString());
      ktmParameter.addAttribute("northCol", new Integer(metaData.getNorthColumn()).toString());
      ktmParameter.addAttribute("labelCol", new Integer(metaData.getLabelColumn()).toString());
      ktmParameter.addAttribute("labelOffsetEast",
          new Integer(metaData.getLabelOffsetEastColumn()).toString());
      ktmParameter.addAttribute("labelOffsetNorth",
          new Integer(metaData.getLabelOffsetNorthColumn()).toString());
    } else {
      // A negative index on either axis means there are no coordinate columns. In that case
      // neither attribute is written, which is the case for the -1, -1 passed by
      // saveWithOldPersistence.
      if (eastCol >= 0 && northCol >= 0) {
        ktmParameter.addAttribute("eastCol", new Integer(eastCol).toString());
        ktmParameter.addAttribute("northCol", new Integer(northCol).toString());
      }
    }
    // A complete provider reference (id and class name) replaces the key list. Models without one
    // store their key column indexes instead.
    if (ktm instanceof IDProvider) {
      IDProvider idProv = (IDProvider) ktm;
      if (idProv.getID() != null && idProv.getDataProviderClassName() != null)
        // Tue neuen Eintrag
        saveElementKtmProvider(keyTM, idProv);
      else {
        // füge Schlüsselspalten der Tabelle hinzu
        saveElementKeys(keyTM, ktm);
      }
    } else {
      // füge Schlüsselspalten des KeyModels hinzu
      saveElementKeys(keyTM, ktm);
    }
  }

  /**
   * Key columns become one "key" text element per index, in array order. For example, {0, 2} gives
   * <keys><key>0</key><key>2</key></keys>. An empty array writes no "keys" element at all.
   */
  private void saveElementKeys(Element keyTM, KeyTableModel ktm) {
    int[] keyCols = ktm.getKeyColumns();
    if (keyCols.length != 0) {
      Element keys = keyTM.addElement("keys");
      for (int j = 0; j < keyCols.length; j++) {
        Element key = keys.addElement("key");
        key.addText(new Integer(keyCols[j]).toString());
      }
    }
  }

  /**
   * genau eine TableSet, mit korrekten Attributen, wird in später gespeicherten Elementen verwiesen
   */

  public int serializeTableModels(Element parent, GenericLegendLayer layer) {
    // Wraps the single layer in an array so it takes the same path as the multi-layer overload.
    return serializeTableModels(parent, new GenericLegendLayer[] { layer });

  }

  /**
   * Returns how many table models the builder collected. Layers that are not grid-surface,
   * ISO-surface or feature layers add nothing to the builder.
   */
  public int serializeTableModels(Element parentElement, final GenericLayer[] layers) {
    // This builder receives idsByTableModel, the same map that saveTableIdAttribute later reads.
    final TableSetBuilder builder = new TableSetBuilder(parentElement, idsByTableModel);

      for (int layerIndex = 0; layerIndex < layers.length; layerIndex++) {
          final GenericLayer currentLayer = layers[layerIndex];
          if (currentLayer instanceof GridSurfaceLayer) {
              final GridSurfaceLayer layer = (GridSurfaceLayer) currentLayer;
              builder.addGridSurfaceLayer(layer);
          } else if (currentLayer instanceof ISOSurfaceLayer) {
              final ISOSurfaceLayer layer = (ISOSurfaceLayer) currentLayer;
              builder.addIsoSurfaceLayer(layer);
          } else if (currentLayer instanceof FeatureLayer) {
              final FeatureLayer featureLayer = (FeatureLayer) currentLayer;
              builder.addFeatureLayer(featureLayer);
          }

      }
    return builder.getTableModelCount();
  }

  /**
   * Each joined table of the facade produces at most one "joinedElement" under the parent, in the
   * order the facade returns them.
   */
  public void saveJoinedKeyTableModels(Element parentElement, FeatureLayerJoinFacade joinManager) {
    IJoinedTable[] tables = joinManager.getAllJoinedTables();
    for (IJoinedTable joinedTable : tables) {
      JoinTypeKey key = joinedTable.getJoinTypeKey();
      // A missing join type key selects the older layout. Any key selects the persister registered
      // for that type.
      if (key == null) {
        saveWithOldPersistence(parentElement, joinedTable);
      } else {
        saveWithNewPersistence(parentElement, joinedTable);
      }
    }
  }

  private void saveWithNewPersistence(Element parentElement, IJoinedTable joinedTable) {
    JoinTypeKey joinTypeKey = joinedTable.getJoinTypeKey();
    // getRequiredPersister is asked for a persister for every keyed join. If that persister has
    // persistence disabled, nothing at all is written for the table.
    IJoinedTableReferencePersister persister = joinPersisterRegistry.getRequiredPersister(joinTypeKey);
    if(persister.isPersistanceEnabled()) {
      // The "type" attribute holds the join key value so the reader can pick the matching
      // persister. The persister itself only fills the nested joinData element.
      Element joinedElement = parentElement.addElement("joinedElement");
      joinedElement.addAttribute("type",joinTypeKey.getKeyValue());

      Element joinDataElement = joinedElement.addElement("joinData");
      persister.save(joinDataElement, joinedTable);
    }
  }

  private void saveWithOldPersistence(Element parentElement, IJoinedTable joinedTable) {
    // The older layout stores the join attribute names as "joinAttribute" text elements, followed
    // by the full key table model without metadata or coordinate columns.
    Element joinedElement = parentElement.addElement("joinedElement");
    String[] attr = joinedTable.getJoinAttributeNames();
    ElementUtilities.addTextElements(joinedElement, "joinAttribute", attr);
    KeyTableModel ktm = joinedTable.getKeyTableModel();
    saveKeyTableModel(ktm, null, joinedElement, -1, -1);
  }
}
