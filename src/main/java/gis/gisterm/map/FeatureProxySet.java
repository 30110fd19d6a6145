/*
 * Holds the feature proxies of a layer in row order, plus an index by id, and keeps their combined
 * world extent. It shows them as table rows through a FeatureProxyTableModel built on this set.
 * Adding proxies grows the extent. Once a layer is attached through setLayer or manage, the layer
 * also receives update boxes and changed extents. Label and tooltip attribute names are read from,
 * and written back to, the layer's label configuration, or to the one set here while no layer is
 * attached. Changes in joined key tables are passed on as data-changed events on the table model.
 * The list accessors synchronize on the set itself, which is the same lock callers take for
 * multi-step edits.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableList;
import de.gallanix.gis.gisterm.map.layer.feature.join.JoinedTableList;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.set.FeatureProxyTableModel;
import de.gallanix.gis.gisterm.map.layer.feature.sort.FeatureProxyComparator;
import de.gallanix.gis.gisterm.sorting.ISortingProperties;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gisterm.KeyTableModel;
import gis.gisterm.gcore.WorldBox;
import gis.services.ServiceUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.collections15.iterators.IteratorEnumeration;

/**
 * <p>Intern gegen Änderungen geschützter Container für {@link IFeatureProxy}.</p>
 * Die Änderung aus einem anderen Thread kann auf folgende Weise gesicherte werden
 * <pre><code>
 * FeatureProxiesTableModel model = ...
 * synchronized (model) {
 *  // Bearbeitung
 * }
 * </code></pre>
 * <p>Allerdings sollte diese Änderung möglichst kurz führen und keine UI bleibende OPerationen wie
 * z.B. Modale Messagebox statffinden.</p>
 */
public class FeatureProxySet
    implements
    IFeatureProxySet, Iterable<IFeatureProxy> {

    /**
     * Used only to warn when sorting names an attribute the first proxy does not have.
     */
    private final static Logger logger = Logging.getLogger(FeatureProxySet.class);

    /**
     * Joined tables whose key table models are watched by ktmListener; each addition or removal
     * fires a structure change.
     */
    private final JoinedTableList joinedKeyTableModels = new JoinedTableList();

    /**
     * Table view over this set; every fire method below routes its event through this model.
     */
    private final FeatureProxyTableModel featureProxyTableModel = new FeatureProxyTableModel(this);

    /**
     * Fallback label configuration, consulted only while featureLayer is null.
     */
    private IFeatureLabelConfiguration labelConfiguration;

    private GeometryType geometryType = GeometryType.NONE;

    /**
     * -1 means the column index has not been set.
     */
    private int eastColumnIndex = -1;
    private int northColumnIndex = -1;

    /**
     * Receives update boxes and extent changes; null until setLayer or manage is called.
     */
    private FeatureLayer featureLayer;
    private Envelope predefinedEnvelope;

    /**
     * Union of the proxy extents seen so far; null while no proxy with an extent has been added.
     */
    private IWorldBox worldBox;

    /**
     * Row order for the table and for iteration, paired with an id index. Add and remove update
     * both, and changeFeatureSetSubtree replaces both together.
     */
    private List<IFeatureProxy> featureProxies = new ArrayList<>();
    private Map<IFeatureProxyId, IFeatureProxy> featureProxiesById = new HashMap<>();

    public FeatureProxySet() {
    }

    /**
     * Iterates over a snapshot of the proxies in row order, so that changing the set meanwhile
     * does not disturb the iteration; the iterator cannot remove.
     */
    @Override
    public synchronized Iterator<IFeatureProxy> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(featureProxies)).iterator();
    }

    @Deprecated
    public Enumeration<IFeatureProxy> getFeatures() {
        return new IteratorEnumeration<>(iterator());
    }

    /**
     * Attaches the proxy to this set, appends it as the last row, indexes it by id and widens the
     * extent. The layer then gets the proxy's extent as an update box. A second proxy with an
     * equal id takes over that id's index entry, while both stay in the list.
     */
    public synchronized void addFeatureProxy(IFeatureProxy featureProxy) {
        featureProxy.setFeatureProxySet(this);
        featureProxies.add(featureProxy);
        featureProxiesById.put(featureProxy.getId(), featureProxy);
        addToExtent(featureProxy.getExtent());
        if (featureLayer != null) {
            featureLayer.pushUpdateBox(featureProxy.getExtent());
        }
    }

    /**
     * Drops the first equal list entry and the id's index entry; the extent is not recomputed
     * here.
     */
    public synchronized void removeFeatureProxy(IFeatureProxy fp) {
        featureProxies.remove(fp);
        featureProxiesById.remove(fp.getId());
    }

    /**
     * Empties the list and the index, but keeps the extent, the joined tables and the layer.
     */
    public synchronized void removePrimitives() {
        featureProxies.clear();
        featureProxiesById.clear();
    }

    @Override
    public GeometryType getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(GeometryType type) {
        this.geometryType = type;
    }

    /**
     * When the label configuration has no tooltip attribute, the label attribute picked by
     * getLabelAttributeName(feature) is stored there. Later calls return that stored name.
     */
    public final String getToolTipAttributeName(IFeatureProxy feature) {
        if (getLabelConfiguration().getToolTipAttributeName() == null) {
            getLabelConfiguration().setToolTipAttributeName(getLabelAttributeName(feature));
        }
        return getLabelConfiguration().getToolTipAttributeName();
    }

    /**
     * Prefers the attached layer's configuration, so setLabelConfiguration matters only while no
     * layer is set. The label methods below dereference the result, so it must not be null.
     */
    @Deprecated
    private IFeatureLabelConfiguration getLabelConfiguration() {
        return featureLayer != null
            ? featureLayer.getLabelConfiguration()
            : labelConfiguration;
    }

    /**
     * Picks a default label attribute when the configuration has none: first the feature's
     * earliest attribute with type code 8, otherwise its very first attribute. Example: attributes
     * ID (another type) and NAME (type 8) give NAME; without a type-8 attribute, ID is chosen. The
     * choice is written into the configuration, so later calls skip the scan. A feature without
     * attributes leaves the result null.
     */
    public final String getLabelAttributeName(IFeatureProxy feature) {
        if (getLabelAttributeName() == null) {
            Iterator<String> iterator = feature.getAttributeNames().iterator();
            // The loop ends as soon as setLabelAttributeName makes the getter return a name.
            while (iterator.hasNext() && getLabelAttributeName() == null) {
                String attributeName = iterator.next();
                if (feature.getAttributeType(attributeName) == 8) {
                    setLabelAttributeName(attributeName);
                }
            }
        }

        if (getLabelAttributeName() == null) {
            Iterator<String> iterator = feature.getAttributeNames().iterator();
            if (iterator.hasNext()) {
                setLabelAttributeName(iterator.next());
            }
        }
        return getLabelAttributeName();
    }

    /**
     * The listener is registered before the table is added, so later key-table changes fire
     * data-changed events. The header-row event makes views rebuild their columns.
     */
    final public void addJoinedTable(IJoinedTable joinedTable) {
        joinedTable.getKeyTableModel().addTableModelListener(ktmListener);
        joinedKeyTableModels.add(joinedTable);
        fireTableStructureChanged();
    }

    final public void removeKeyTableModel(KeyTableModel keyTableModel) {
        keyTableModel.removeTableModelListener(ktmListener);
        joinedKeyTableModels.remove(keyTableModel);
        fireTableStructureChanged();
    }

    public void setEastColumnIndex(int eastColumnIndex) {
        this.eastColumnIndex = eastColumnIndex;
    }

    public int getEastColumnIndex() {
        return eastColumnIndex;
    }

    public void setNorthColumnIndex(int northColumnIndex) {
        this.northColumnIndex = northColumnIndex;
    }

    public int getNorthColumnIndex() {
        return northColumnIndex;
    }

    public void setLayer(FeatureLayer featureLayer) {
        this.featureLayer = featureLayer;
    }

    /**
     * Frees each proxy and then empties the set; holding the lock keeps the count stable during
     * the loop.
     */
    public synchronized void free() {
        for (int i = 0; i < getFeatureProxyCount(); i++) {
            IFeatureProxy featureProxy = getFeatureProxy(i);
            featureProxy.free();
        }
        removePrimitives();
    }

    /**
     * An empty set yields the default range; otherwise TableUtilities scans the named column of
     * the table model.
     */
    public MinMaxRange getMinMaxRange(String attributeName) {
        if (getFeatureProxyCount() == 0) {
            return MinMaxRange.createDefaultRange();
        }
        return TableUtilities.getMinMaxRange(featureProxyTableModel, attributeName);
    }

    /**
     * Column names come from the first proxy, so every row is read with its attribute layout; an
     * empty set yields an empty name.
     */
    public String getColumnName(int column) {
        IFeatureProxy firstFeatureProxy = getFirstFeatureProxy();
        if (firstFeatureProxy != null) {
            return firstFeatureProxy.getAttributeName(column);
        }
        return "";
    }

    /**
     * Returns the class of the first non-null value of the attribute, scanning a row-order
     * snapshot. Example: values null, 3, "x" give Integer. The result is Object.class when every
     * value is null or the set is empty.
     */
    public Class<?> getColumnClass(String attributeName) {
        Class<?> result = Object.class;
        Enumeration<IFeatureProxy> enumeration = getFeatures();
        while (enumeration.hasMoreElements() && result == Object.class) {
            IFeatureProxy fp = enumeration.nextElement();
            if (fp.getAttributeValue(attributeName) != null) {
                result = fp.getAttributeValue(attributeName).getClass();
            }
        }
        return result;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return getColumnClass(getColumnName(columnIndex));
    }

    /**
     * An index outside the rows throws from List.get; the display text is returned only for a
     * stored null entry.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        IFeatureProxy featureProxy = getFeatureProxy(rowIndex);
        if (featureProxy != null) {
            return featureProxy.getAttributeValue(columnIndex);
        }
        return ServiceUtilities.getNullValueDisplayText();
    }

    public Object getValueAt(int rowIndex, String attributeName) {
        IFeatureProxy featureProxy = getFeatureProxy(rowIndex);
        if (featureProxy != null) {
            return featureProxy.getAttributeValue(attributeName);
        }
        return ServiceUtilities.getNullValueDisplayText();
    }

    /** @deprecated gis.gisterm.map.layer.feature.set.FeatureProxyTableModel.getRowCount() */
    @Deprecated
    public int getRowCount() {
        return getFeatureProxyCount();
    }

    @Override
    public synchronized int getFeatureProxyCount() {
        return featureProxies.size();
    }

    /** @deprecated gis.gisterm.map.layer.feature.set.FeatureProxyTableModel.getColumnCount() */
    @Deprecated
    public int getColumnCount() {
        // Taken from the first proxy's attribute count; 0 for an empty set.
        if (getFeatureProxyCount() == 0) {
            return 0;
        }
        IFeatureProxy featureProxy = getFirstFeatureProxy();
        return featureProxy.getNumberOfAttributes();
    }

    /**
     * Locking keeps the emptiness check and the read of row 0 together; null for an empty set.
     */
    public synchronized IFeatureProxy getFirstFeatureProxy() {
        if (getFeatureProxyCount() > 0) {
            return getFeatureProxy(0);
        }
        return null;
    }

    /**
     * Each fire method uses the table model as the event source and passes the event through
     * fireTableChanged, which holds the set's lock while the model notifies.
     */
    final public void fireTableDataChanged() {
        fireTableChanged(new TableModelEvent(featureProxyTableModel));
    }

    final public void fireTableStructureChanged() {
        fireTableChanged(new TableModelEvent(featureProxyTableModel, TableModelEvent.HEADER_ROW));
    }

    final public void fireTableRowsInserted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(featureProxyTableModel, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    }

    final public void fireTableRowsUpdated(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(featureProxyTableModel, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
    }

    final public void fireTableRowsDeleted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(featureProxyTableModel, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
    }

    final public void fireTableCellUpdated(int row, int column) {
        // Single-cell event: row is both the first and the last row.
        fireTableChanged(new TableModelEvent(featureProxyTableModel, row, row, column));
    }

    /** @deprecated direkt über table model */
    @Deprecated
    final synchronized public void fireTableChanged(TableModelEvent e) {
        featureProxyTableModel.fireTableChanged(e);
    }

    /**
     * Replaces the configuration's default labels with just this attribute.
     */
    private void setLabelAttributeName(String name) {
        getLabelConfiguration().setDefaultLablesForAttributes(new String[] { name });
    }

    /**
     * The first label item counts as the label attribute; null when the configuration has none.
     */
    private String getLabelAttributeName() {
        LabelAttribute[] labelNames = getLabelConfiguration().getLabelAttributeItems();
        if (labelNames.length == 0) {
            return null;
        }
        return labelNames[0].getName();
    }

    final public void setLabelConfiguration(IFeatureLabelConfiguration configuration) {
        this.labelConfiguration = configuration;
    }

    public boolean hasPredefinedEnvelope() {
        return predefinedEnvelope != null;
    }

    public void setPredefinedEnvelope(Envelope envelope) {
        this.predefinedEnvelope = envelope;
    }

    public Envelope getPredefinedEnvelope() {
        return predefinedEnvelope;
    }

    /**
     * True as soon as any proxy reports measured values; false for an empty set.
     */
    synchronized public boolean isMeasured() {
        for (int i = 0; i < getFeatureProxyCount(); i++) {
            if (getFeatureProxy(i).isMeasured()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the hash index without taking the set's lock, unlike the index-based getter.
     */
    final public IFeatureProxy getFeatureProxy(IFeatureProxyId id) {
        return featureProxiesById.get(id);
    }

    @Override
    final public synchronized IFeatureProxy getFeatureProxy(int index) {
        return featureProxies.get(index);
    }

    /**
     * Adopts another set's proxies. Each is re-parented to this set, and the current extent is
     * first widened by the other set's extent. Then the list and the index are replaced by copies,
     * and adaptGeometry rebuilds the extent from the adopted proxies alone, telling the layer when
     * it changed. The other set keeps its own collections, but its proxies now point here.
     */
    public final synchronized void changeFeatureSetSubtree(FeatureProxySet newFeatures) {
        for (int i = 0; i < newFeatures.getFeatureProxyCount(); i++) {
            IFeatureProxy p = newFeatures.getFeatureProxy(i);
            p.setFeatureProxySet(this);
        }
        addToExtent(newFeatures.getExtent());
        featureProxies = new ArrayList<>(newFeatures.featureProxies);
        featureProxiesById = new HashMap<>(newFeatures.featureProxiesById);
        adaptGeometry();
    }

    /**
     * Rebuilds the extent as the union of the current proxies' extents, skipping proxies without
     * one. The layer is told only when the result is non-null and differs from the previous box.
     * With no proxy extents the box ends as null and the layer is not told.
     */
    private void adaptGeometry() {
        final IWorldBox oldBox = worldBox;
        worldBox = null;
        for (int i = 0; i < getFeatureProxyCount(); i++) {
            IFeatureProxy cp = getFeatureProxy(i);
            IWorldBox childBox = cp.getExtent();
            if (childBox != null) {
                if (worldBox == null) {
                    worldBox = new WorldBox(childBox);
                } else {
                    worldBox = worldBox.getUnion(childBox);
                }
            }
        }
        if (worldBox != null && !ObjectUtilities.equals(oldBox, worldBox)) {
            if (featureLayer != null) {
                featureLayer.setExtent(worldBox);
            }
        }
    }

    /**
     * Null boxes are ignored. The first box is copied into a new WorldBox, and later boxes are
     * unioned in. The layer gets setExtent only when the new box differs from the previous one.
     */
    public final void addToExtent(IWorldBox newWorldBox) {
        if (newWorldBox == null) {
            return;
        }
        final IWorldBox oldBox = worldBox;
        if (worldBox == null) {
            worldBox = new WorldBox(newWorldBox);
        } else {
            worldBox = worldBox.getUnion(newWorldBox);
        }

        if (worldBox != null && !ObjectUtilities.equals(oldBox, worldBox)) {
            if (featureLayer != null) {
                featureLayer.setExtent(worldBox);
            }
        }
    }

    /**
     * Sorts rows in place by one attribute. Nothing happens when sorting is off, no attribute is
     * named or the set is empty. The attribute index is looked up on the first proxy and applied
     * to every row; an unknown name (-1) only logs a warning.
     */
    public final synchronized void sortFeatureProxies(ISortingProperties properties) {
        if (!properties.isSorting() || properties.getSortingAttributeName() == null || getFeatureProxyCount() == 0) {
            return;
        }
        int sortIndex = getFirstFeatureProxy().getAttributeIndex(properties.getSortingAttributeName());
        if (sortIndex == -1) {
            logger.warn("Attribute for sorting not found: '" + properties.getSortingAttributeName() + "'");
            return;
        }
        Comparator<IFeatureProxy> comparator = FeatureProxyComparator.createFor(sortIndex, properties.getSortOrder());
        Collections.sort(featureProxies, comparator);
    }

    @Deprecated
    public IWorldBox getBBox() {
        return getExtent();
    }

    @Override
    public IWorldBox getExtent() {
        return worldBox;
    }

    /**
     * Attaches the layer and widens the current extent by each proxy's extent; unlike addToExtent,
     * this does not call setExtent on the layer.
     */
    public final void manage(FeatureLayer layer) {
        this.featureLayer = layer;
        calcBox();
    }

    private void calcBox() {
        for (int i = 0; i < getFeatureProxyCount(); i++) {
            IFeatureProxy featureProxy = getFeatureProxy(i);
            IWorldBox featureWorldBox = featureProxy.getExtent();
            if (featureWorldBox != null) {
                if (worldBox == null) {
                    worldBox = new WorldBox(featureWorldBox);
                } else {
                    worldBox = worldBox.getUnion(featureWorldBox);
                }
            }
        }
    }

    /**
     * Any change in a joined key table is passed on as a whole-table data change.
     */
    final private TableModelListener ktmListener = new TableModelListener() {
        @Override
        public void tableChanged(TableModelEvent e) {
            fireTableDataChanged();
        }
    };

    public FeatureProxyTableModel getTableModel() {
        return featureProxyTableModel;
    }

    public IJoinedTableList getJoinedTableList() {
        return joinedKeyTableModels;
    }

}
