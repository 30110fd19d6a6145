/*
 * Mutable description of one feature type while a schema is being assembled. It collects
 * attributes, with geometry attributes split into their own list, plus feature-wide attributes,
 * subtypes and display metadata, and returns them as array snapshots. The two public constructors
 * choose between concrete and abstract types: concrete types carry a description and no group ID,
 * while abstract ones carry a group ID and no description. Parent and child links are set
 * independently, so callers must keep them consistent.
 */
package gis.spatialadapter.adapters.jdbcrips.featureschema;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class PreliminaryFeatureType {

  private PreliminaryFeatureType parent;
  private final List<PreliminaryFeatureType> children = new ArrayList<>();
  private final List<IGeometryAttributeMetaData> geometries = new ArrayList<>();
  private final List<IAttributeMetaData> attributes = new ArrayList<>();
  private final List<Attribute> featureWideAttributes = new ArrayList<>();
  private boolean oacTheme = false;
  private final int groupId;
  private final String name;
  private final String description;
  private final FeatureTypeId id;
  private final boolean isAbstract;
  private ThemeIndexElem themeIndex;
  private Integer orderingElement;
  private String labelAttribute;
  private String labelDescription;

  public PreliminaryFeatureType(FeatureTypeId id, String name, String description) {
    // A concrete type gets the sentinel Integer.MIN_VALUE as its group ID, so every concrete type
    // reports the same getID().
    this(id, name, description, Integer.MIN_VALUE, false);
  }

  public PreliminaryFeatureType(FeatureTypeId id, int groupId, String name) {
    // An abstract group type has no description, so getDescription returns null.
    this(id, name, null, groupId, true);
  }

  private PreliminaryFeatureType(
      FeatureTypeId id, String name, String description, int groupId, boolean isAbstract) {
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
    this.name = name;
    this.description = description;
    this.groupId = groupId;
    this.isAbstract = isAbstract;
  }

  public void addGeometryAttributeMetaData(IGeometryAttributeMetaData geometryMetaData) {
    geometries.add(geometryMetaData);
  }

  public String getName() {
    return this.name;
  }

  public int getGeometryTypeCount() {
    return this.geometries.size();
  }

  public void addFeatureWideAttribute(Attribute attribute) {
    featureWideAttributes.add(attribute);
  }

  public void addAttribute(IAttributeMetaData attribute) {
    // Geometry attributes go to the geometries list, so getAttributes never returns them and
    // getGeometryTypeCount counts them.
    if (attribute instanceof IGeometryAttributeMetaData) {
      addGeometryAttributeMetaData((IGeometryAttributeMetaData) attribute);
    } else {
      attributes.add(attribute);
    }
  }

  public void setIsOacTheme(boolean oacTheme) {
    this.oacTheme = oacTheme;
  }

  public boolean isOacTheme() {
    return oacTheme;
  }

  public void addSubType(PreliminaryFeatureType featureType) {
    // Only records the child. It does not call setParent on it, so the child's getParent stays
    // null unless that is set separately.
    children.add(featureType);
  }

  public void setSourceMetaData(ThemeIndexElem themeIndex) {
    this.themeIndex = themeIndex;
  }

  public void setOrderingElement(Integer orderingElement) {
    this.orderingElement = orderingElement;
  }

  public void setLabelAttribute(String labelAttribute) {
    this.labelAttribute = labelAttribute;
  }

  public void setLabelDescription(String labelDescription) {
    this.labelDescription = labelDescription;
  }

  /**
   * Returns the group ID, not the FeatureTypeId, and gives Integer.MIN_VALUE for concrete types.
   */
  public int getID() {
    return this.groupId;
  }

  public PreliminaryFeatureType getParent() {
    return this.parent;
  }

  public void setParent(PreliminaryFeatureType parentFeatureType) {
    this.parent = parentFeatureType;
  }

  public PreliminaryFeatureType[] getChildren() {
    // Copies the list into a new array, so changes to the array do not alter the stored children.
    return this.children.toArray(new PreliminaryFeatureType[this.children.size()]);
  }

  public IGeometryAttributeMetaData[] getGeometryAttributeMetaData() {
    return this.geometries.toArray(new IGeometryAttributeMetaData[this.geometries.size()]);
  }

  public FeatureTypeId getFeatureTypeId() {
    return this.id;
  }

  public String getDescription() {
    return description;
  }

  public String getLabelAttribute() {
    return labelAttribute;
  }

  public String getLabelDescription() {
    return labelDescription;
  }

  public Integer getOrderingElement() {
    return orderingElement;
  }

  public ThemeIndexElem getThemeIndex() {
    return themeIndex;
  }

  public boolean isAbstract() {
    return isAbstract;
  }

  public IAttributeMetaData[] getAttributes() {
    return attributes.toArray(new IAttributeMetaData[attributes.size()]);
  }

  public Attribute[] getFeatureWideAttributes() {
    return featureWideAttributes.toArray(new Attribute[featureWideAttributes.size()]);
  }

  /**
   * Returns the name unchanged unless FeatureType.isPathInName reports a path. If it does, returns
   * the part after the last "@": for example, "a@b@Roads" gives "Roads". If no "@" is present,
   * returns an empty string.
   */
  public String getDisplayName() {
    if (!FeatureType.isPathInName(name)) {
      return name;
    }
    int index = name.lastIndexOf("@");
    if (index != -1) {
      return name.substring(index + "@".length());
    }
    return "";
  }
}
