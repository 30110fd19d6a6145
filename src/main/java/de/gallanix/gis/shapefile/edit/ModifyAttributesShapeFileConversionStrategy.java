/*
 * Rewrites the attribute values of one feature. Entries are matched to the feature by comparing
 * the key attributes. A matching entry is replaced by a view that returns the edited values first,
 * falls back to the entry's own values and keeps its geometry. Nothing is appended. Any other
 * entry that would equal the edited feature on every key attribute aborts the conversion with
 * DuplicateShapeAttributeSetException.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.conversion.DuplicateShapeAttributeSetException;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class ModifyAttributesShapeFileConversionStrategy extends AbstractModifyShapeStrategy {

  /**
   * These are the key attributes that identify the edited feature among the entries.
   */
  private final String[] attributeNames;
  /**
   * The feature still carries its pre-edit values, and its key values are what locate the matching
   * entry.
   */
  private final IFeatureProxy featureProxy;
  private final AttributeValuePairList editedAttributeValues;

  public ModifyAttributesShapeFileConversionStrategy(
      String[] attributeNames,
      IFeatureProxy featureProxy,
      AttributeValuePairList editedAttributeValues) {
    Ensure.ensureArgumentNotNull(attributeNames);
    Ensure.ensureArgumentNotNull(featureProxy);
    Ensure.ensureArgumentNotNull(editedAttributeValues);
    this.attributeNames = attributeNames;
    this.featureProxy = featureProxy;
    this.editedAttributeValues = editedAttributeValues;
  }

  @Override
  public IShapeEntry convert(IShapeEntry entry) throws DuplicateShapeAttributeSetException {
    // A non-matching entry is kept unchanged unless its key values equal the feature's post-edit
    // key values. For example, editing key ID from 1 to 2 throws when another entry already has ID
    // 2.
    if (!isEqualByAttributes(entry, attributeNames, featureProxy)) {
      if (isEqualAfterAttributeConversion(entry, attributeNames, featureProxy, editedAttributeValues)) {
        throw new DuplicateShapeAttributeSetException();
      }
      return entry;
    }

    // The edited values shadow the entry's own values. If several entries match, each one is
    // rewritten this way.
    return new AbstractModifiedAttributesShapeEntry(entry, editedAttributeValues) {
      @Override
      public IArcEntity getArcGeometry() {
        return entry.getArcGeometry();
      }
    };
  }

  @Override
  public void writeAdditionalShapeEntries(
      ShapeType shapeType,
      ShapefileExport export) {
    //nothing
  }

  /**
   * Returns true when, for every key attribute, the entry's value equals the edited value, or the
   * feature's current value if that attribute was not edited. With an empty name array it always
   * returns true.
   */
  private static boolean isEqualAfterAttributeConversion(
      IShapeEntry entry,
      String[] attributeNames,
      IFeatureProxy featureProxy,
      AttributeValuePairList editedAttributeValues) {
    for (String attributeName : attributeNames) {
      Object attributeValue = entry.getAttributeValue(attributeName);
      Object newAttributeValue = getEditedAttributeValue(featureProxy, editedAttributeValues, attributeName);
      if (!ObjectUtilities.equals(attributeValue, newAttributeValue)) {
        return false;
      }
    }
    return true;
  }

  /**
   * An edited pair wins even when its value is null. Only names without a pair fall back to the
   * feature.
   */
  private static Object getEditedAttributeValue(IFeatureProxy featureProxy, AttributeValuePairList editedAttributeValues, String attributeName) {
    AttributeValuePair editedAttributeElement = editedAttributeValues.getElementByName(attributeName);
    if (editedAttributeElement != null) {
      return editedAttributeElement.getSecondObject();
    }
    else {
      return featureProxy.getAttributeValue(attributeName);
    }
  }

  @Override
  public int getMaxStringAttributeLength(DBInfo info, String attributeName) {
    // The column widens to fit the edited text, as with insertion. The name must be present in the
    // edited list.
    return Math.max(info.getAttributeLength(attributeName), getMaxStringAttributeLength(
        editedAttributeValues,
        attributeName));
  }
}
