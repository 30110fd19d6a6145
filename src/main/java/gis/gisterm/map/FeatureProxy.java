/*
 * Represents one map feature whose attribute values come from the joined key tables of its owning
 * FeatureProxySet, and whose shape is a JTS geometry. Lookups by column position walk the joined
 * tables in order, subtracting each table's column count until the index falls inside one table.
 * They then build a row key from this feature's values for that table's join attributes.
 * setFeatureProxySet must run before any attribute, id, tooltip or label call, because those calls
 * read the set. setGeometry fixes the geometry and a matching measurement-point provider, which
 * the extent, coordinate and measurement queries read.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.label.FeatureLabelUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementPoint;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementPointProvider;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.tools.PatternMatcher;

import gis.gisterm.KeyTableModel;
import gis.gisterm.gcore.WorldBox;
import gis.gistermserver.abstraction.AttributeMetaData;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

public abstract class FeatureProxy implements IFeatureProxy {

	/**
	 * Null until the first setGeometry call, and rebuilt by each later call, so its points belong
	 * to the current geometry.
	 */
	private MeasurementPointProvider measurementPointProvider;
	private GeometryType geometryType;
	/**
	 * Owner that supplies joined tables, column classes and tooltip and label attribute names;
	 * until setFeatureProxySet is called it is null, and every method that reads it throws a
	 * NullPointerException.
	 */
	private FeatureProxySet featureProxySet;

	private boolean active = true;

	private String label;

	private Geometry geometry;

	@Override
	public final void setFeatureProxySet(FeatureProxySet featureProxySet) {
		this.featureProxySet = featureProxySet;
	}

	@Override
	@Deprecated
	public final Vector<String> getAttributeNames() {
		// Geo attribute names come first, then each joined table's columns in table order; for
		// example, two geo names plus tables of 3 and 4 columns give 9 names.
		Vector<String> attributeNames = new Vector<String>();
		attributeNames.addAll(Arrays.asList(getGeoAttributeNames()));
		int ktmCount = featureProxySet.getJoinedTableList().getJoinedTableCount();
		for (int i = 0; i < ktmCount; i++) {
			KeyTableModel ktm = featureProxySet.getJoinedTableList().getJoinedTable(i).getKeyTableModel();
			int colCount = ktm.getColumnCount();
			for (int j = 0; j < colCount; j++) {
				attributeNames.add(ktm.getColumnName(j));
			}
		}
		return attributeNames;
	}

	@Override
	@Deprecated
	public int getNumberOfAttributes() {
		// Counts only joined-table columns; the geo attribute names that getAttributeNames puts
		// first are not included.
		int colCount = 0;
		int ktmCount = featureProxySet.getJoinedTableList().getJoinedTableCount();
		for (int i = 0; i < ktmCount; i++) {
			colCount += featureProxySet.getJoinedTableList().getJoinedTable(i).getKeyTableModel().getColumnCount();
		}
		return colCount;
	}

	@Override
	public String getAttributeName(int index) {
		Ensure.ensureArgumentTrue("Illegal index " + index, index >= 0);
		String result = null;
		int ktmCount = featureProxySet.getJoinedTableList().getJoinedTableCount();
		for (int i = 0; i < ktmCount; i++) {
			KeyTableModel ktm = featureProxySet.getJoinedTableList().getJoinedTable(i).getKeyTableModel();
			// The index runs over joined-table columns only. With tables of 3 and 4 columns, index
			// 5 skips the first table (5 - 3 = 2) and yields column 2 of the second; index 7 or
			// more ends the loop and returns null.
			if (index < ktm.getColumnCount()) {
				result = ktm.getColumnName(index);
				break;
			}
			index -= ktm.getColumnCount();
		}
		return result;
	}

	@Override
	public int getAttributeIndex(String attributeName) {
		// The result is a position in getAttributeNames, so geo attribute names are counted first;
		// a null or unknown name gives -1.
		return (attributeName == null) ? -1 : getAttributeNames().indexOf(attributeName);
	}

	@Deprecated
	public final int getAttributeColumnNumber(String name) {
		return getAttributeIndex(name);
	}

	/**
	 * Returns the value of the first joined-table column whose name equals name, or null if no
	 * column matches. The row key is this feature's values for that table's join attribute names,
	 * in the order the table lists them.
	 */
	protected Object getKeyTableModelAttributeValue(String name) {
		int keyTableModelCount = featureProxySet.getJoinedTableList().getJoinedTableCount();
		for (int keyTableModelIndex = 0; keyTableModelIndex < keyTableModelCount; keyTableModelIndex++) {
			KeyTableModel ktm = featureProxySet.getJoinedTableList().getJoinedTable(keyTableModelIndex).getKeyTableModel();
			int colCount = ktm.getColumnCount();
			for (int j = 0; j < colCount; j++) {
				if (ktm.getColumnName(j).equals(name)) {
					String[] joinAttributeNames = featureProxySet.getJoinedTableList().getJoinedTable(keyTableModelIndex).getJoinAttributeNames();
					Object[] key = new Object[joinAttributeNames.length];
					for (int k = 0; k < joinAttributeNames.length; k++) {
						key[k] = getAttributeValue(joinAttributeNames[k]);
					}
					return ktm.getValueAt(key, j);
				}
			}
		}
		return null;
	}

	@Override
	public Object getAttributeValue(int columnIndex) {
		int keyTableModelCount = featureProxySet.getJoinedTableList().getJoinedTableCount();
		for (int keyTableModelIndex = 0; keyTableModelIndex < keyTableModelCount; keyTableModelIndex++) {
			KeyTableModel keyTableModel = featureProxySet.getJoinedTableList().getJoinedTable(keyTableModelIndex).getKeyTableModel();
			// Same index walk as getAttributeName; the key built below selects this feature's row
			// in the matching table, and an index past all columns returns null.
			if (columnIndex < keyTableModel.getColumnCount()) {
				String[] joinAttributeNames = featureProxySet.getJoinedTableList().getJoinedTable(keyTableModelIndex).getJoinAttributeNames();
				Object[] key = new Object[joinAttributeNames.length];
				for (int keyIndex = 0; keyIndex < joinAttributeNames.length; keyIndex++) {
					key[keyIndex] = getAttributeValue(joinAttributeNames[keyIndex]);
				}
				return keyTableModel.getValueAt(key, columnIndex);
			}
			columnIndex -= keyTableModel.getColumnCount();
		}
		return null;
	}

	@Override
	@Deprecated
	public byte getAttributeType(String name) {
		// getAttributeIndex gives -1 for an unknown name, and that value is passed on as is.
		return getAttributeTypeAsByte(getAttributeIndex(name));
	}

	@Override
	@Deprecated
	public AttributeType getAttributeType(int columnIndex) {
		Class<?> cl = featureProxySet.getColumnClass(columnIndex);
		return AttributeType.getByClass(cl);
	}

	@Deprecated
	protected byte getAttributeTypeAsByte(int columnIndex) {
		Class<?> cl = featureProxySet.getColumnClass(columnIndex);
		return AttributeMetaData.getAttributeTypeAsByte(cl);
	}

	@Override
	@Deprecated
	public String getAttributeDisplayName(String attributeName) {
		return attributeName;
	}

	@Override
	@Deprecated
	public String getAttributeDisplayName(int columnIndex) {
		return getAttributeName(columnIndex);
	}

	@Override
	@Deprecated
	public boolean isNumericAttribute(String name) {
		byte attributeTypeValue = getAttributeType(name);
		return AttributeMetaData.isNumeric(attributeTypeValue);
	}

	public final void setGeometryType(GeometryType geometryType) {
		this.geometryType = geometryType;
	}

	public final GeometryType getGeometryType() {
		return geometryType;
	}

	@Override
	@Deprecated
	public void free() {
		// default implementation does nothing...
	}

	/**
	 * check if the given attribute has an attribute value matching the given key.
	 * 
	 * @param attributeName
	 *            : the attribute to match - if null: match all attributes
	 * @param key
	 *            : the key to match - may include '*' & '?' wildcards
	 * 
	 * @return true: the key is a valid attribute for the attribute name, false otherwise
	 */
	@Override
	public boolean hasAttributeValue(String attributeName, String key) {
		// A null name searches every attribute. Attributes with a null value are skipped.
		if (attributeName == null) {
			Enumeration<String> al = getAttributeNames().elements();
			while (al.hasMoreElements()) {
				String name = al.nextElement();
				Object o = getAttributeValue(name);
				if (o == null) {
					continue;
				}
				String value = o.toString();
				// The key is the pattern and the value's string form is matched against it; the
				// first match ends the search.
				if (PatternMatcher.matchPattern(value, key)) {
					return true;
				}
			}
		}
		else {
			Object o = getAttributeValue(attributeName);
			if (o == null) {
				return false;
			}
			String value = o.toString();
			if (PatternMatcher.matchPattern(value, key)) {
				return true;
			}
		}
		// else: no attribute value for the given field matching the key
		return false;
	}

	/**
	 * check if this feature is equal to another feature.
	 * 
	 * @param featureProxy
	 *            : the feature to compare with this feature
	 * 
	 * @return true: the given feature is equal with this feature, false otherwise
	 */
	public boolean equals(FeatureProxy featureProxy) {
		// Overloads rather than overrides Object.equals, so code that calls equals(Object) does
		// not reach it. Only the names listed by the argument are compared, so this feature may
		// hold further attributes and still be equal.
		Enumeration<String> fpe = featureProxy.getAttributeNames().elements();
		if (!fpe.hasMoreElements()) {
			// With no names to compare, equality falls back to identity.
			return (featureProxy == this);
		}
		while (fpe.hasMoreElements()) {
			String fp_name = fpe.nextElement();
			Object o = getAttributeValue(fp_name);
			// A null value on this feature counts as unequal, even when the other feature's value
			// is also null.
			if (o == null) {
				return false;
			}
			else if (!o.equals(featureProxy.getAttributeValue(fp_name))) {
				return false;
			}
		}
		// else: all attribute values are equal
		return true;
	}

	public String getToolTipAttributeName() {
		return featureProxySet.getToolTipAttributeName(this);
	}

	@Override
	public String getLabelAttributeName() {
		return featureProxySet.getLabelAttributeName(this);
	}

	/**
	 * @return the default label position
	 */
	@Override
	public Point getLabelPosition() {
		return FeatureLabelUtilities.getLabelDefaultPosition(this);
	}

	@Override
	public IFeatureProxyId getId() {
		// The id is built from the first joined table's join attributes; without any joined table
		// there is no key, so the call fails.
		if (featureProxySet.getJoinedTableList().getJoinedTableCount() == 0) {
			throw new UnsupportedOperationException("Unable to get featureproxy id from empty featureproxy");
		}
		String[] joinAttributeNames = featureProxySet.getJoinedTableList().getJoinedTable(0).getJoinAttributeNames();
		Object[] keyValues = new Object[joinAttributeNames.length];
		for (int k = 0; k < joinAttributeNames.length; k++) {
			keyValues[k] = getAttributeValue(joinAttributeNames[k]);
		}
		return new FeatureProxyId(keyValues);
	}

	@Override
	public final IWorldBox getExtent() {
		// No geometry yet means no extent; otherwise the geometry's internal envelope is wrapped
		// in a WorldBox.
		if (geometry == null) {
			return null;
		}
		Envelope envelope = geometry.getEnvelopeInternal();
		if (envelope == null) {
			return null;
		}
		return new WorldBox(envelope);
	}

	@Override
	public Point getPredefinedLabelPosition() {
		// this method can be overwritten by subclasses which want to return a predefined position from any attribute value
		return null;
	}

	@Override
	public final double getX() {
		// Non-point geometries and an unset geometry both give 0.0.
		return (geometry instanceof Point) ? ((Point) geometry).getX() : 0.0;
	}

	@Override
	public final double getY() {
		return (geometry instanceof Point) ? ((Point) geometry).getY() : 0.0;
	}

	@Deprecated
	public final void setActive(boolean active) {
		this.active = active;
	}

	@Deprecated
	public final boolean isActive() {
		return active;
	}

	@Deprecated
	public final void setLabel(String label) {
		this.label = label;
	}

	@Deprecated
	public final String getLabel() {
		return label;
	}

	@Override
	public final void setGeometry(Geometry geometry) {
		// Null geometries and empty collections are rejected before any field changes, so a failed
		// call leaves the previous geometry and provider in place.
		Ensure.ensureArgumentNotNull(geometry);
		Ensure.ensureArgumentFalse("Illegal geometry: empty collection.", JtsGeometryUtilities.isEmptyCollection(geometry)); //$NON-NLS-1$
		this.geometry = geometry;
		// Recreating the provider here keeps measurement points in step with the geometry just
		// set.
		measurementPointProvider = new MeasurementPointProvider(geometry);
	}

	@Override
	public final Geometry getGeometry() {
		return geometry;
	}

	@Override
	public MeasurementPoint[] getMeasurementPoints(MeasurementProperties properties) {
		// Features without M values get an empty array rather than null.
		if (isMeasured()) {
			return measurementPointProvider.getMeasurementPoints(properties);
		}
		return new MeasurementPoint[0];
	}

	@Override
	public boolean isMeasured() {
		return JtsGeometryUtilities.isMValuesAvailable(getGeometry());
	}

	@Override
	@Deprecated
	public boolean isHiddenAttribute(String attributeName) {
		return false;
	}

}
