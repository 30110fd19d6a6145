/*
 * Adapts a server-side IFeature to the FeatureProxy interface so the map and the attribute tables
 * can read its attribute names, values, types and geometry. Column indices split into two ranges:
 * indices below the feature's own attribute count address the wrapped feature's attributes, and
 * higher indices are handed to the superclass as joined table-model columns. Name-based lookups
 * use getAttributeIgnoringVisibility and then decide visibility from the attribute type. The
 * geometry is built once in the constructor, and free releases the wrapped feature by decrementing
 * its reference count.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicGeometryCollection;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.GeometryInterface;
import gis.gistermserver.abstraction.IFeature;

import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class GISFeatureProxy extends gis.gisterm.map.FeatureProxy {

    private static final Logger logger;
    static {
        logger = Logging.getLogger(GISFeatureProxy.class);
    }
    /**
     * Source of every private attribute, the geometries, the label point and the id; the
     * constructor rejects null, so later calls never check it.
     */
    private final IFeature featureInterface;

    public GISFeatureProxy(IFeature featureInterface) {
        Ensure.ensureArgumentNotNull(featureInterface);
        this.featureInterface = featureInterface;
        // Built eagerly so later geometry reads need no access to the feature.
        setGeometry(createGeometry());
    }

    @Override
	public String[] getGeoAttributeNames() {
        // Covers only the feature's own attributes; joined columns are not included in the
        // returned names.
        List<Attribute> attributes = getAttributes();
        Attribute[] allAttributes = attributes.toArray(new Attribute[attributes.size()]);
        return ArrayUtilities.transform(allAttributes, String.class, new ITransformer<Attribute, String>() {

			@Override
            public String transform(Attribute input) {
                return input.getName();
            }
        });
    }

    private List<Attribute> getAttributes() {
        return featureInterface.getAttributes();
    }

    public int getNumberOfPrivateAttributes() {
        return featureInterface.numberOfAttributes();
    }

    @Override
    public int getNumberOfAttributes() {
        // Total column count: the private attributes come first, then the superclass's columns, so
        // with 5 private and 3 joined the range is 0 to 7.
        return getNumberOfPrivateAttributes() + super.getNumberOfAttributes();
    }

    @Override
    public String getAttributeName(int index) {
        Ensure.ensureArgumentTrue("Illegal index " + index, index >= 0);
        // Indices at or past the private count are shifted down before delegating: with 5 private
        // attributes, index 7 becomes superclass column 2.
        if (isJoinedTableModelColumn(index)) {
            return super.getAttributeName(index - getNumberOfPrivateAttributes());
        }
        try {
            List attributes = getAttributes();
            // A null attribute list and any lookup failure, such as an index past the list, both
            // yield the same placeholder text instead of propagating.
            if (attributes == null) {
                return "Name not found";
            }
            return ((Attribute) attributes.get(index)).getName();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("GISFeatureProxy.getAttributeName: " + ex);
            return "Name not found";
        }
    }

    @Override
    public String getAttributeDisplayName(int columnIndex) {
        if (isJoinedTableModelColumn(columnIndex)) {
            return super.getAttributeDisplayName(columnIndex);
        }
        String attName = getAttributeName(columnIndex);
        return getAttributeDisplayName(attName);
    }

    @Override
    public String getAttributeDisplayName(String attributeName) {
        if (attributeName == null) {
            return null;
        }
        try {
            // Returns the name itself when the feature has no such attribute, null when the
            // attribute is marked invisible, otherwise the type's display name or the plain name
            // if that is null.
            Attribute attribute = featureInterface.getAttributeIgnoringVisibility(attributeName);
            if (attribute == null) {
                return attributeName;
            }
            if (!attribute.getAttributeType().isVisible()) {
                return null;
            }
            String displayName = attribute.getAttributeType().getDisplayName();
            return displayName != null ? displayName : attributeName;
        } catch (Exception ex) {
            logger.error("GISFeatureProxy.getAttributeValue: ", ex);
            return attributeName;
        }
    }

    @Override
    public boolean isHiddenAttribute(String attributeName) {
        // Attributes the feature knows are judged by their type's visibility flag; unknown names
        // fall back to the superclass rule.
        Attribute attribute = featureInterface.getAttributeIgnoringVisibility(attributeName);
        if (attribute != null) {
            return !attribute.getAttributeType().isVisible();
        }
        return super.isHiddenAttribute(attributeName);
    }

    @Override
	public Object getAttributeValue(String name) {
        // Reads the value regardless of visibility; names not found on the feature are looked up
        // in the key table model instead.
        Attribute attribute = featureInterface.getAttributeIgnoringVisibility(name);
        if (attribute != null) {
            return attribute.getValueIgnoringVisibility();
        }
        return super.getKeyTableModelAttributeValue(name);
    }

    @Override
	public Object getAttributeValue(int index) {
        // Unlike the name-based lookup, a private attribute read by index goes through getValue,
        // not getValueIgnoringVisibility.
        if (index >= getNumberOfPrivateAttributes()) {
            return super.getAttributeValue(index - getNumberOfPrivateAttributes());
        }
        List attributes = getAttributes();
        Attribute attribute = (Attribute) attributes.get(index);
        return attribute != null ? attribute.getValue() : null;
    }

    @Override
    public byte getAttributeType(String name) {
        // Resolves the name to an index first, so the byte type follows the same index ranges as
        // getAttributeTypeAsByte.
        return getAttributeTypeAsByte(getAttributeIndex(name));
    }

    @Override
	public AttributeType getAttributeType(int index) {
        if (isJoinedTableModelColumn(index)) {
            return super.getAttributeType(index);
        }

        // The type is found by name via getAttributeName, so a failed name lookup ends in the
        // STRING default below.
        String attributeName = getAttributeName(index);
        Attribute attribute = featureInterface.getAttributeIgnoringVisibility(attributeName);
        if (attribute != null) {
            return attribute.getAttributeType().getAttributeType();
        }
        return AttributeType.STRING;
    }

    @Deprecated
    @Override
	protected byte getAttributeTypeAsByte(int index) {
        if (index >= getNumberOfPrivateAttributes()) {
            return super.getAttributeTypeAsByte(index);
        }

        String attributeName = getAttributeName(index);
        Attribute attribute = featureInterface.getAttributeIgnoringVisibility(attributeName);
        if (attribute != null) {
            // For a private attribute found on the feature, its type's byte code is returned; a
            // missing one falls back to the code for Object.
            return attribute.getType();
        }
        return AttributeMetaData.getAttributeTypeAsByte(Object.class);
    }

    /**
     * True for every index at or past the number of private attributes, which marks it as a
     * superclass (joined) column.
     */
    private boolean isJoinedTableModelColumn(int columnIndex) {
        return columnIndex >= getNumberOfPrivateAttributes();
    }

    @Override
	public void free() {
        // Releases this proxy's hold on the shared feature; call once when the proxy is no longer
        // used.
        featureInterface.decrementReferenceCount();
    }

    private Geometry createGeometry() {
        int geometryCount = featureInterface.numberOfGeometries();
        // A single geometry is used as is; any other count, including zero, becomes a
        // BasicGeometryCollection, so a feature without geometries yields an empty collection.
        if (geometryCount == 1) {
            GeometryInterface geometryInterface = featureInterface.getGeometry(0);
            return geometryInterface.getGeometry();
        }
        Geometry[] geometries = new Geometry[featureInterface.numberOfGeometries()];
        for (int i = 0; i < geometries.length; i++) {
            GeometryInterface geometryInterface = featureInterface.getGeometry(i);
            geometries[i] = geometryInterface.getGeometry();
        }
        return new BasicGeometryCollection(geometries);
    }

    @Override
    public Point getPredefinedLabelPosition() {
        // The label point comes from the feature, not from the built geometry.
        return featureInterface.getLabelGeometry();
    }

    @Override
    public IFeatureProxyId getId() {
        return featureInterface.getFeatureId();
    }
}
