package gis.gistermserver.abstraction;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gistermserver.abstraction.featureschema.FeatureTypeType;
import gis.gistermserver.abstraction.featureschema.IFeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections15.iterators.IteratorEnumeration;

/**
 * Container for a feature as described in the FEATURE SCHEMA
 */
public class FeatureType implements Serializable, IFeatureType {

  public static final FeatureTypeType TYPE = new FeatureTypeType();
  
  private String displayName;
  /**
   * Separator between parent and child names in a feature type path
   */
  public static final String PATH_SEPARATOR = "@";

  /**
   * NOID = No feature type ID (invalid)
   */
  public static final int NOID = Integer.MIN_VALUE;

  /**
   * nextID = Next internal feature type ID
   */
  private static int nextID = 100000;

  /**
   * Feature type ID (user ID), unique throughout feature schema
   */
  private final int id;

  /**
   * Feature type name
   */
  private String name;
  /**
   * Feature type description
   */
  private final String description;

  /**
   * If true, the type name is not valid (not unique), only its subtypes
   * are! Therefore, the type is only used to define base properties for its
   * subtypes
   */
  private final boolean is_abstract;

  /**
   * Used to access attribute types by name
   */
  private final Map<String, Short> attributeTypeIdsByAttributeName = new HashMap<>();

  /**
   * The types of attributes that may be encountered in this type
   */
  private final List<IAttributeMetaData> attributeMetaDatas = new ArrayList<>();

  /**
   * FeatureWideAttributes, being sorted in no specific manner
   */
  private final List<Attribute> featureWideAttributes = new ArrayList<>();

  /**
   * List containing all geometry types that may occur in this feature type (normally 1).
   */
  private final List<IGeometryAttributeMetaData> geometryAttributeMetaDataList = new ArrayList<>();

  /*
   * All subtypes of the feature type
   * Note: multiple inheritance is
   * allowed!!
   */
  private final List<FeatureType> subTypes = new ArrayList<>();

  /**
   * All super types of the feature type
   * Note: multiple inheritance is
   * allowed!!
   */
  private final List<FeatureType> superTypes = new ArrayList<>();

  /**
   * Reference to meta-informations to the data source in which features of
   * this feature type occur. NULL if no data source is known.
   */
  private ThemeIndexElem themeIndexElement;

  /**
   * FeatureSchema this feature type belongs to
   */
  private FeatureSchema ownerSchema;

  /**
   * Name of the attribute that contains the label
   */
  private String labelAttribute;
  /**
   * Description of the attribute that contains the label
   */
  private String labelDescription;
  /**
   * GeometryAttributeMetaData of the attribute that contains the label geometry.
   */
  private GeometryAttributeMetaData labelGeometryAttributeMetaData;


  private Comparable<? extends Number> orderingElement;

  private final FeatureTypeId featureTypeId;

  private boolean isOacTheme = false;

  /*
   * Creates a new Feature Type.
   *
   * @param name the name of the feature type
   * @param id the identification number of the feature type
   * @param description the description of the feature type
   * @param is_abstract is this feature type abstract?
   * @param nAttributeTypes the number of attribute types in the feature type
   * @param nFeatureWideAttributes the number of feature-wide attributes
   * @param nGeometries the number of geometries (rasters are also handled this way)
   */
  private FeatureType( FeatureSchema featureSchema,
      FeatureTypeId featureTypeId,
      int id,
      String name,
      String description,
      boolean is_abstract,
      int nAttributeTypes,
      int nFeatureWideAttributes,
      int nGeometries,
      ThemeIndexElem themeIndexElement )
      throws IllegalArgumentException {

    Ensure.ensureArgumentNotNull( featureSchema );
    Ensure.ensureArgumentNotNull( featureTypeId );

    this.featureTypeId = featureTypeId;

    // An explicit ID moves the shared counter past itself so later automatic IDs cannot repeat it.
    // For example, explicit 100500 sets nextID to 100501, and the next automatic ID is 100502
    // because getNextID increments before returning.
    if ((id != Integer.MIN_VALUE)) {
      this.id = id;

      synchronized (FeatureType.class) {
        if (id >= nextID) {
          nextID = id+1;
        }
      }

    } else {
      // ID =NOID => calc automatically
      this.id = getNextID();
    }

    // Runs on every construction, including constructions that then throw on negative counts
    // below.
    AttributeMetaData.resetIDCount();

    this.name = name;
    this.description = description;
    this.is_abstract = is_abstract;

    // The counts are only checked here and no collection is sized from them. The ID and the
    // counter are already set when these checks throw.
    if ((nAttributeTypes >= 0) && (nFeatureWideAttributes >= 0)) {
      if (nGeometries < 0) {
        throw new IllegalArgumentException("Number of geometries is not allowed to be negative.");
      } else {
        this.themeIndexElement = themeIndexElement;
        this.ownerSchema = featureSchema;
        this.labelAttribute = null;
        this.labelDescription = null;
      }
    } else {
      throw new IllegalArgumentException("Number of attributes is not allowed to be negative.");
    }
  }

  /*
   * Creates a new Feature Type.
   *
   * @param name the name of the feature type
   * @param id the identification number of the feature type
   * @param description the description of the feature type
   * @param is_abstract is this feature type abstract?
   * @param nAttributeTypes the number of attribute types in the feature type
   * @param nFeatureWideAttributes the number of feature-wide attributes
   * @param nGeometries the number of geometries (rasters are also handled this way)
   */
  private FeatureType( FeatureSchema featureSchema,
      FeatureTypeId featureTypeId,
      int id,
      String name,
      String description,
      boolean is_abstract,
      int nAttributeTypes,
      int nFeatureWideAttributes,
      int nGeometries
      )
      throws IllegalArgumentException
  {
    this( featureSchema, featureTypeId, id, name, description, is_abstract, nAttributeTypes, nFeatureWideAttributes, nGeometries, null );
  }

  /**
   * Creates a new Feature Type.
   * The created FeatureType will not own any attributes or geometryAttributeMetaData: they are added later dynamically
   *
   * @param featureSchema the feature schema, this feature type belongs to
   * @param featureTypeId the feature type id
   * @param id the ID
   * @param name the name of the feature type
   * @param description the description of the feature type
   * @param is_abstract is this feature type abstract?
   * @param sourceMetaData reference to meta-informations to the data source in which features of
   *          this feature type occur
   */
  private FeatureType( FeatureSchema featureSchema,
      FeatureTypeId featureTypeId,
      int id,
      String name,
      String description,
      boolean is_abstract,
      ThemeIndexElem sourceMetaData ) {
    // Chains with all counts set to 0, so the negative-count checks cannot fail on this path.
    this( featureSchema, featureTypeId, id, name, description, is_abstract, 0, 0, 0, sourceMetaData );
  }
  /**
   * Same as <code>FeatureType(int, String, String, boolean)</code> but without parameter <code>sourceMetaData</code>, hence
   * the file handler will be null (which means <code>
   * this.sourceMetaData == null</code>.)
   *
   */
  public FeatureType( FeatureSchema featureSchema,
      FeatureTypeId featureTypeId,
      int id,
      String name,
      String description,
      boolean is_abstract ) {
    this( featureSchema, featureTypeId, id, name, description, is_abstract, 0, 0, 0 );
  }

  /**
   * Same as <code>FeatureType(int, String, String, boolean, ThemeIndexElem)</code> but without parameter <code>id</code>, let
   * the class calculate the id automatically. In this case the id may differ depending on the
   * instance initialization sequence.
   *
   */
  public FeatureType( FeatureSchema featureSchema,
      FeatureTypeId featureTypeId,
      String name,
      String description,
      boolean is_abstract,
      ThemeIndexElem sourceMetaData ) {
    // Integer.MIN_VALUE equals NOID, which makes the main constructor pick an automatic ID.
    this( featureSchema, featureTypeId, Integer.MIN_VALUE, name, description, is_abstract, sourceMetaData );
  }

  /**
   * Same as <code>FeatureType(String, String, boolean, ThemeIndexElem)</code> but without parameter <code>sourceMetaData</code>,
   * hence the file handler will be null (which means <code>
   * this.sourceMetaData == null</code>.)
   *
   */
  public FeatureType( FeatureSchema featureSchema,
      FeatureTypeId featureTypeId,
      String name,
      String description,
      boolean is_abstract ) {
    this( featureSchema, featureTypeId, Integer.MIN_VALUE, name, description, is_abstract );
  }

  /**
   * Returns the identification number of the feature type.
   *
   * @return the feature type identification number
   */
  public int getID() {
    return (id);
  }

  /**
   * Computes the next available feature type ID (e.g. used to construct FeatureTypes when reading a FeatureSchema)
   *
   * @return the next available feature type ID
   */
  public static final synchronized int getNextID() {
    // Pre-increment: starting from 100000, the first automatic ID is 100001.
    ++nextID;
    return (nextID);
  }

  /**
   * Returns the path of the feature type. The name of this feature type is
   * appended to its parents names using "@" as separator. If the type has no
   * parent, its name is returned.
   *
   * @return the name
   */
  public String getName() {

    // A name that already holds a path is returned as stored. Otherwise only the first super type
    // prefixes it, recursively: name "b" under super type "a" gives "a@b". Other super types never
    // appear in the path.
    if (isPathInName(name)) return name;
    else // no path information in name
    {
      if (getSuperTypeCount() == 0) return name;
      else return getSuperType(0).getName() + PATH_SEPARATOR + name;
    }
  }

  /**
   * Sets the name of the <code>FeatureType</code>. Beware, this method
   * expects the type name without a path prefix.
   *
   * @param name the name of the feature type
   */
  public void setName( String name ) {
    this.name = name;
  }

  /**
   * Returns the name (without parent name path) of the <code>FeatureType</code>.
   * If the parent type name is known, this call is equal
   * to <code>getName().substring(getParent().getName().length()+1)</code>.
   *
   * @return the display name (without parent path)
   */
  @Override
  public String getDisplayName() {
    // An explicit display name wins over anything derived from name. Otherwise the text after the
    // last separator is used: "a@b@c" gives "c".
    if (displayName != null)
      return displayName;

    // no path information in name
    if (!isPathInName(name)) return name;

    // return string after last path separator
    int index = name.lastIndexOf(PATH_SEPARATOR);
    if (index != -1) return name.substring(index + PATH_SEPARATOR.length());
    return "";
  }

  /**
   * Tells whether this path contains a path extension.
   */
  public static boolean isPathInName( String name ) {
    return name.lastIndexOf(PATH_SEPARATOR) != -1;
  }

  /**
   * Sets the name (without parent name path) of the <code>FeatureType</code>.
   *
   * @param displayName the display name (without parent path)
   */
  public void setDisplayName( String displayName ) {
    this.displayName = displayName;
  }

  /**
   * Returns the description of the feature type.
   *
   * @return the feature type description
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns true if this type is abstract (that means no object of this type
   * is allowed to be created
   *
   * @return if this type is abstract
   */
  @Override
  public boolean isAbstract() {
    return this.is_abstract;
  }

  /**
   * Tells whether this FeatureType owns a geometry attribute.
   *
   * @return true if this FeatureType has a geometry attribute
   */
  private boolean hasGeometry() {
    return (getGeometryAttributeMetaDataCount() > 0);
  }

  /**
   * Returns the number of attribute types in the feature type (geometries are
   * not counted)
   *
   * @return the number of attribute types in the feature type
   */
  private int getAttributeTypeCount() {
    return (attributeMetaDatas.size());
  }

  /**
   * Binary search on the absolute ID, so attrs must already be sorted that way. An entry with the
   * same absolute ID is replaced in place, so IDs 5 and -5 share one slot. Otherwise the element
   * goes to the insertion point: IDs 1, 3, 7 plus 4 gives 1, 3, 4, 7.
   */
  private static void addAttributeInOrder( IAttributeMetaData attr, List<IAttributeMetaData> attrs )
  // Invariant: attrs must be in order after call has been made
  {
    int low = 0;
    int high = attrs.size() - 1;

    while (low <= high) {
      int mid = (low + high) / 2;
      IAttributeMetaData midVal = attrs.get(mid);
      int cmp = Math.abs(midVal.getID()) - Math.abs(attr.getID());

      if (cmp < 0) {
        low = mid + 1;
      } else if (cmp > 0) {
        high = mid - 1;
      } else {
        // attr is already contained
        attrs.set(mid, attr);
        return; // key found
      }

    }

    // insertion point
    attrs.add(low, attr); // attr is not contained
  }

  /**
   * Adapt a feature type, by adding a specified attribute type
   *
   * @param aType the attribute type to be added
   */
  public void addAttribute( IAttributeMetaData aType ) {

    //Is attribute a geometry?
    if (aType instanceof IGeometryAttributeMetaData) {
      // Geometry attributes go only to their own list and are registered by name there. They never
      // enter the sorted list.
      addGeometryAttributeMetaData( (IGeometryAttributeMetaData)aType);
      return;
    }

    // list is ordered by the absolute value of the attribute IDs
    if (getAttributeTypeCount() > 0) {
      // Fast path: an absolute ID above the last one is appended, which keeps the order without a
      // search. Equal or smaller ones go through the ordered insert, which also replaces an entry
      // with the same absolute ID.
      int lastID = (attributeMetaDatas.get(getAttributeTypeCount() - 1)).getID();
      if (Math.abs(aType.getID()) <= Math.abs(lastID)) {
        addAttributeInOrder(aType, attributeMetaDatas);
        attributeTypeIdsByAttributeName.put(aType.getName(), new Short(aType.getID()));
        return;
      }
    }
    attributeMetaDatas.add(aType);
    // The name map is written on every path, so a later attribute with the same name overrides the
    // earlier ID mapping.
    attributeTypeIdsByAttributeName.put(aType.getName(), new Short(aType.getID()));
  }

  /**
   * Searches the attribute with the specified id and returns it.
   *
   * @param attributeTypeId the type of the attribute
   * @return the attribute stored under this id. NULL if the id is unknown.
   */
  private IAttributeMetaData binarySearchAttribute( short attributeTypeId ) {
    // Valid only because addAttribute keeps attributeMetaDatas sorted by absolute ID. Matching is
    // by absolute value, so -5 finds an entry stored with 5.
    int low = 0;
    int high = getAttributeTypeCount() - 1;

    while (low <= high) {
      int mid = (low + high) / 2;

      IAttributeMetaData midVal = attributeMetaDatas.get(mid);
      int cmp = Math.abs(midVal.getID()) - Math.abs(attributeTypeId);

      if (cmp < 0) {
        low = mid + 1;
      } else if (cmp > 0) {
        high = mid - 1;
      } else {
        return (midVal); // key found
      }
    }
    return (null); // key not found
  }

  /**
   * Returns the attribute type with the passed id (searches between all types of
   * attributes (normal and geometry attributes)).
   *
   * @param attributeTypeId the type of the attribute
   * @return the attribute type of the specified id
   */
  private IAttributeMetaData getAttribute( short attributeTypeId ) {
    // Geometry IDs are tried only when no normal attribute matched, and they must match exactly
    // rather than by absolute value.
    IAttributeMetaData at = binarySearchAttribute(attributeTypeId);

    if (at != null) return at;

    IGeometryAttributeMetaData geoAttribute = getGeometryAttributeMetaData(attributeTypeId);
    if (geoAttribute != null) return geoAttribute;
    return null;
  }

  /*
   * Returns the attribute type with the passed id (searches between all types of
   * attributes (normal and geometry attributes)).
   *
   * @param attributeTypeName the name of the attribute
   * @return the attribute type of the specified id
   */
  public IAttributeMetaData getAttribute( String attributeTypeName ) {
    // Name lookup also covers geometry attributes, since addGeometryAttributeMetaData registers
    // them in the same map.
    Short aID = getAttributeTypeID(attributeTypeName);

    if (aID == null) return null;

    return (getAttribute(aID.shortValue()));
  }

  /**
   * Returns an enumeration of all attribute types of the feature type
   *
   * @return the enumeration of all attribute types
   */
  public Enumeration<IAttributeMetaData> getAllAttributes() {
    return new IteratorEnumeration<IAttributeMetaData>(attributeMetaDatas.iterator());
  }

  /**
   * Returns the attribute type id of the attribute type with the specified name
   * (searches between all normal and geometry attributes).
   *
   * @param aName the name of the attribute
   * @return the id of the searched attribute. NULL if the name is unknown
   */
  public Short getAttributeTypeID( String aName ) {
    return attributeTypeIdsByAttributeName.get(aName);
  }

  /**
   * Returns the number of feature-wide attributes of this type. Note that sub-types
   * are excluded.
   *
   * @return the number of feature-wide attributes of this type
   */
  public int getFeatureWideAttributeCount() {
    // Counts visible attributes of this type and of all its super types, with duplicate names
    // counted once.
    Hashtable<String, Attribute> attributesByName = new Hashtable<String, Attribute>();

    _getFeatureWideAttributes(attributesByName);
    return attributesByName.size();
  }

  /**
   * Adds a feature-wide attribute to the type (along with its attribute type).
   *
   * @param attr the feature-wide attribute to add
   */
  public void addFeatureWideAttribute( Attribute attr ) {

    // Positive type IDs are inverted before the type is registered; zero and negative IDs are kept
    // as they are. Ordering uses absolute values, so the sign does not change where the type is
    // sorted.
    if (attr.getTypeID() > 0)
    	attr.invertTypeId();

    addAttribute(attr.getAttributeType());
    featureWideAttributes.add(attr);
  }

  /**
   * Gets one attribute instance from this type's feature-wide attributes.
   * If none can be found, <code>null</code> is returned.
   *
   * @param attributeName name of attribute to search for
   *
   * @return Attribute instance associated with the specified name, or <code>null</code>
   *           if none can be found on this object
   */
  private Attribute getLocalFeatureWideAttribute( String attributeName ) {
    if (attributeName == null) return null;

    for (int i = 0; i < featureWideAttributes.size(); i++) {
      Attribute attribute = featureWideAttributes.get(i);
      if (attributeName.equals(attribute.getName())) return attribute;
    }
    return null;
  }

  /**
   * Gets one attribute instance from this type's or one of its super types' feature-wide
   * attributes. If none can be found, <code>null</code> is returned.
   *
   * Use this method only if you are _very_ sure what you are doing, in
   * any other case use <code>getFeatureWideAttribute()</code>
   *
   * @param attributeName name of attribute to search for
   *
   * @return Attribute instance associated with the specified name, or <code>null</code>
   *           if none can be found on this object.
   */
  public Attribute getFeatureWideAttributeIgnoringVisibility( String attributeName ) {
    // This type's own attributes win. After that, super types are searched depth-first in the
    // order they were added, and the first hit is returned.
    Attribute a = getLocalFeatureWideAttribute(attributeName);
    if (a != null) return a;

    for (int i = 0; i < getSuperTypeCount(); i++) {
      FeatureType superType = getSuperType(i);

      Attribute attribute = superType.getFeatureWideAttributeIgnoringVisibility(attributeName);
      if (attribute != null) return attribute;
    }
    return (null);
  }

  /**
   * Gets one non-invisible attribute instance from this type's or one of its super types' feature-wide
   * attributes. If none can be found, <code>null</code> is returned.
   *
   * @param attributeName name of attribute to search for
   *
   * @return Attribute instance associated with the specified name, or <code>null</code>
   *           if none can be found on this object
   */
  public Attribute getFeatureWideAttribute( String attributeName ) {
    // Visibility is checked after the lookup. An invisible attribute found first hides a visible
    // one of the same name in a super type, and null is returned.
    Attribute attribute = getFeatureWideAttributeIgnoringVisibility(attributeName);

    // must filter invisible here:
    return (attribute != null && attribute.getAttributeType().isVisible()) ? attribute : null;
  }

  /**
   * Writes all feature wide attributes belonging to this object and/or one of its super types
   * into the passed map (whereas the map's key is the attribute's name.
   *
   * Invisible attributes are filtered here.
   */
  private void _getFeatureWideAttributes( Hashtable<String, Attribute> attributesByName ) {
    // Super types are written first so that this type's attributes overwrite inherited ones with
    // the same name. Among super types the last one added wins, unlike
    // getFeatureWideAttributeIgnoringVisibility, where the first wins.
    for (int i = 0; i < getSuperTypeCount(); i++) {
      FeatureType superType = superTypes.get(i);
      superType._getFeatureWideAttributes(attributesByName);
    }

    for (int i = 0; i < featureWideAttributes.size(); i++) {
      Attribute attribute = featureWideAttributes.get(i);
      try
      {
        // A null attribute type, or a null name rejected by Hashtable, raises the
        // NullPointerException caught below, and that attribute is skipped.
        if(attribute.getAttributeType().isVisible())
          attributesByName.put(attribute.getName(), attribute);
      }
      catch(NullPointerException npe)
      {
        // attributes without an attribute type are skipped
      }
    }
  }

  /**
   * Returns an enumeration of all feature-wide attributes of the type
   *
   * @return the enumeration of all feature-wide attributes
   */
  public Enumeration<Attribute> getAllFeatureWideAttributes() {
    Hashtable<String, Attribute> fWideAttrs = new Hashtable<String, Attribute>();

    _getFeatureWideAttributes(fWideAttrs);

    // The enumeration follows Hashtable order, which is unspecified and not the order of addition.
    return fWideAttrs.elements();
  }

  /**
   * Returns the number of geometry attributes of the type. Note that sub-types
   * are excluded.
   *
   * @return the number of geometry types of the type
   */
  public int getGeometryAttributeMetaDataCount() {
    return geometryAttributeMetaDataList.size();
  }
  /**
   * Adds a geometry attribute type to the type and registers its ID under its name.
   *
   * @param geometryAttributeMetaData the geometry attribute type that is to be added.
   */
  public void addGeometryAttributeMetaData( IGeometryAttributeMetaData geometryAttributeMetaData ) {
    geometryAttributeMetaDataList.add(geometryAttributeMetaData);
    // The shared name map is used, so a geometry and a normal attribute with the same name
    // overwrite each other's entry.
    attributeTypeIdsByAttributeName.put(geometryAttributeMetaData.getName(), new Short(geometryAttributeMetaData.getID()));
  }

  /**
   * Sets a geometry attribute type to the type. In case there had been an
   * geometry attribute type before, it is replaced by this new geometry attribute type.
   *
   * @param geometryAttributeMetaData the geometry attribute type that is to be set.
   */
  public void setGeometryAttributeMetaData( IGeometryAttributeMetaData geometryAttributeMetaData ) {
    // Only the list is replaced; entries in the name map stay as they are.
    geometryAttributeMetaDataList.clear();
    geometryAttributeMetaDataList.add(geometryAttributeMetaData);
  }

  /**
   * Returns the (only) geometry attribute type of the type.
   *
   * @return the geometry attribute type of the type
   */
  public IGeometryAttributeMetaData getGeometryAttributeMetaData() {
    // Throws when there is more than one geometry and returns null when there is none. Types with
    // several geometries need the enumeration or the lookup by ID.
    if (getGeometryAttributeMetaDataCount() > 1) throw (new IllegalStateException("Only one GeometryType supported"));
    return (getGeometryAttributeMetaDataCount() > 0 ? geometryAttributeMetaDataList.get(0) : null);
  }

  /**
   * Linear search on the exact ID.
   */
  public IGeometryAttributeMetaData getGeometryAttributeMetaData( short id ) {
    // now examine the gemetry attributes
    for (int i = 0; i < getGeometryAttributeMetaDataCount(); i++) {
      IGeometryAttributeMetaData gt = geometryAttributeMetaDataList.get(i);
      if (gt.getID() == id) return gt;
    }
    return null;
  }

  public IGeometryAttributeMetaData getGeometry( String name ) {
    Short ID = getGeometryTypeID(name);
    if (ID == null) {
      return null;
    }
    return getGeometryAttributeMetaData(ID.shortValue());
  }

  /**
   * The smallest base scale wins, and ties keep the earlier entry. Returns null when there are no
   * geometries or every base scale is Double.MAX_VALUE.
   */
  public IGeometryAttributeMetaData getMostAccurateGeometry() {
    IGeometryAttributeMetaData geomType = null;
    double scale = Double.MAX_VALUE;
    for (int i = 0; i < getGeometryAttributeMetaDataCount(); i++) {
      IGeometryAttributeMetaData geometryType = geometryAttributeMetaDataList.get(i);
      if (geometryType.getBaseScale() < scale) {
        scale = geometryType.getBaseScale();
        geomType = geometryType;
      }
    }
    return geomType;
  }

  /**
   * The largest base scale wins, and ties keep the earlier entry. Returns null when there are no
   * geometries or no base scale is above 0.
   */
  public IGeometryAttributeMetaData getLeastAccurateGeometry() {
    double scale = 0.;
    IGeometryAttributeMetaData geomType = null;
    for (int i = 0; i < getGeometryAttributeMetaDataCount(); i++) {
      IGeometryAttributeMetaData geometryType = geometryAttributeMetaDataList.get(i);
      if (geometryType.getBaseScale() > scale) {
        scale = geometryType.getBaseScale();
        geomType = geometryType;
      }
    }
    return geomType;
  }

  /**
   * Returns an enumeration of all geometry types of the type
   *
   * @return the enumeration of all geometry attribute types
   */
  public Enumeration<IGeometryAttributeMetaData> getAllGeometryAttributeMetaData() {
    return new IteratorEnumeration<IGeometryAttributeMetaData>(geometryAttributeMetaDataList.iterator());
  }

  /**
   * Returns the geometry attribute type id of the geometry attribute type with
   * the specified geometry attribute type name
   *
   * @param gName the name of the searched geometry attribute type
   * @return the geometry attribute type id of the searched geometry attribute
   *         type
   */
  public Short getGeometryTypeID( String gName ) {
    return (getAttributeTypeID(gName));
  }

  /**
   * Returns the minimal scale over all geometry types of this type
   *
   * @return the minimal scale
   */
  public double getOverallMinScale() {
    // Returns Double.MAX_VALUE when there are no geometries.
    double minScale = Double.MAX_VALUE;

    Enumeration<IGeometryAttributeMetaData> enumeration = getAllGeometryAttributeMetaData();
    while (enumeration.hasMoreElements()) {
      IGeometryAttributeMetaData a = enumeration.nextElement();
      if (a.getScaleRange().getMin() < minScale) minScale = a.getScaleRange().getMin();
    }

    return (minScale);
  }

  /**
   * Returns the maximal scale over all geometry types of this type
   *
   * @return the maximal scale
   */
  public double getOverallMaxScale() {
    // Returns 0 when there are no geometries.
    double maxScale = 0.;

    Enumeration<IGeometryAttributeMetaData> enumeration = getAllGeometryAttributeMetaData();
    while (enumeration.hasMoreElements()) {
      IGeometryAttributeMetaData a = enumeration.nextElement();
      if (a.getScaleRange().getMax() > maxScale) maxScale = a.getScaleRange().getMax();
    }

    return (maxScale);
  }

  /**
   * Returns if all geometries of the type are exportable
   *
   * @return if all geometries are exportable
   */
  public boolean getOverallExportability() {
    // True when there are no geometries at all; false as soon as one geometry is not exportable.
    boolean exportable = false;

    Enumeration<IGeometryAttributeMetaData> enumeration = getAllGeometryAttributeMetaData();
    while (enumeration.hasMoreElements()) {
      IGeometryAttributeMetaData a = enumeration.nextElement();
      if (!a.isExportable()) return (false);
    }
    exportable = true;

    return (exportable);
  }

  /**
   * Does this feature type have raster attributes?
   *
   * @return true if feature type has raster attributes
   */
  public boolean hasRasterAttributes() {
    boolean hasRaster = false;

    Enumeration<IGeometryAttributeMetaData> enumeration = getAllGeometryAttributeMetaData();
    while (enumeration.hasMoreElements()) {
      IGeometryAttributeMetaData a = enumeration.nextElement();
      if (a.getGeometryType() == GeometryType.RASTER) hasRaster = true;
    }

    return (hasRaster);
  }

  /**
   * Gets the combined geometry type of all attached geometries if they are
   * all of the same series (<tt>POINT, LINE, AREA, RASTER</tt>).
   *
   * @return <tt>POINT, LINE, AREA, RASTER, NONE</tt>
   *         <tt>NONE</tt> means that there is no geometry attribute or there are different geometry series
   */
  public GeometryType getOverallGeometryType() {
    Enumeration<IGeometryAttributeMetaData> enumeration = getAllGeometryAttributeMetaData();
    GeometryType type = GeometryType.NONE;
    while (enumeration.hasMoreElements()) {
      IGeometryAttributeMetaData a = enumeration.nextElement();
      // A NONE entry never fixes the reference type, so NONE, LINE, LINE gives LINE. Any later
      // mismatch gives NONE, and so does an empty list.
      if (type == GeometryType.NONE) {
        type = a.getGeometryType();
        continue;
      }
      if (a.getGeometryType() != type) return (GeometryType.NONE);
    }
    return (type);
  }

  /**
   * Returns the number of super types of the type
   *
   * @return the number of all super types
   */
  public int getSuperTypeCount() {
    return (superTypes.size());
  }

  /**
   * Returns the index-th super type of the type
   *
   * @param index the requested index of the super type
   * @return the parent of this type
   */
  public FeatureType getSuperType( int index ) {
    return (superTypes.get(index));
  }

  /**
   * Adds a new super type to the type
   *
   * @param superType the new super type
   */
  public void addSuperType( FeatureType superType ) {
    // Only null and self are rejected; duplicates and longer cycles are accepted. The reverse
    // subtype link is not added here.
    if ((superType == null) || (this == superType)) throw (new IllegalArgumentException("Cannot set supertype '" + superType
        + "' for '" + this + "'"));
    superTypes.add(superType);
  }

  /**
   * Returns number of subtypes.
   *
   * @return number of subtypes
   */
  public final int getChildCount() {
    return (subTypes.size());
  }

  /**
   * Returns subtype number <code>i</code>. <code>i</code> must be &lt;
   * <code>getChildCount()</code>.
   *
   * @param index the child (starting at 0)
   */
  public FeatureType getChild( int index ) {
    return subTypes.get(index);
  }

  /**
   * Adds a new sub type to the type.
   *
   * @param subType the new sub type
   */
  public void addSubType( FeatureType subType ) {
    if ((subType == null) || (this == subType)) throw (new IllegalArgumentException("Cannot set subtype '" + subType + "' for '"
        + this + "'"));

    // The list is re-sorted after every add, so indexes used with getChild can shift after this
    // call.
    subTypes.add(subType);
    Collections.sort(subTypes, FeatureTypeComparator.instance());
  }

  /**
   * Returns a list of all sub types of the type (only sub types of 1. degree)
   *
   * @return a list of all sub types of the type
   */
  public Enumeration<FeatureType> getAllImmediateSubTypes() {
    return new IteratorEnumeration<FeatureType>(subTypes.iterator());
  }

  @Override
  public boolean isAggregate() {
    return !subTypes.isEmpty();
  }

  /**
   * Returns a list of all sub types of the type (also considering the
   * sub-sub-types, ...)
   *
   * @return a list of all sub types of the type
   */
  public FeatureType[] getAllSubTypes() {
    // nSubs is fixed to the number of direct children, so appended descendants are not visited
    // again; each child's own recursion already covers them. A type reachable through two parents
    // appears once per path.
    List<FeatureType> allSubs = new ArrayList<FeatureType>(subTypes);

    int nSubs = allSubs.size();
    for (int i = 0; i < nSubs; i++) {
      FeatureType featureType = allSubs.get(i);
      FeatureType[] subtypes = featureType.getAllSubTypes();
      if (subtypes != null) {
        Collections.addAll(allSubs, subtypes);
      }
    }
    return allSubs.toArray(new FeatureType[allSubs.size()]);
  }

  /**
   * Returns an enumeration of all non-abstract sub types of the type
   * (also considering the sub-sub-types, ...)
   *
   * @return a enumeration of all non-abstract sub types of the type
   */
  public Enumeration<FeatureType> getAllNonAbstractSubTypes() {
    // ToDo: this is an incredibly inefficient implementation of this method

    // generate list considering all sub types
    // but with no abstract types
    int nSubs = subTypes.size();
    // Direct children and all their descendants are filtered by isAbstract. As in getAllSubTypes,
    // a type reachable through several paths appears once per path.
    Vector<FeatureType> allSubs = new Vector<>(nSubs);
    for (int i = 0; i < nSubs; i++) {
      FeatureType featureType = subTypes.get(i);
      if (!featureType.isAbstract()) allSubs.addElement(featureType);
      FeatureType[] allSubtypes = featureType.getAllSubTypes();
      if (allSubtypes != null) {
        FeatureType subType;
        for (int index = 0; index < allSubtypes.length; index++) {
          subType = allSubtypes[index];
          if (!subType.isAbstract()) allSubs.addElement(subType);
        }
      }
    }
    // return the enumeration of the list
    return (allSubs.elements());
  }

  /**
   * Remove this feature type from the hierarchy
   */
  public void removeFromHierarchy() {
    // release child type
    // a copy, because each child removes itself from subTypes
    for (FeatureType subType : new ArrayList<>(subTypes))
      subType.removeFromHierarchy();
    subTypes.clear();
    // release parent types
    int nSuperTypes = getSuperTypeCount();
    // Each parent loses only the first subtype whose stored name equals this name. Matching is by
    // name, not by identity.
    for (int i = 0; i < nSuperTypes; i++) {
      FeatureType supType = superTypes.get(i);
      int nSubTypes2 = supType.getChildCount();
      for (int j = 0; j < nSubTypes2; j++)
        if (name.compareTo(supType.subTypes.get(j).name) == 0) {
          supType.subTypes.remove(j);
          break;
        }
    }
    superTypes.clear();
  }

  /**
   * Get meta data information about the datasource where objects of this
   * feature type are located
   *
   * @return the themeIndexElem
   */
  public ThemeIndexElem getSourceMetaData() {
    return (themeIndexElement);
  }

  /**
   * Sets meta data information about the datasources where objects of this
   * feature type are located.
   *
   * @param themeIndexElement the themeIndexElem
   */
  public void setSourceMetaData( ThemeIndexElem themeIndexElement ) {
    this.themeIndexElement = themeIndexElement;
  }

  /**
   * Get the feature schema this feature type belongs to.
   *
   * @return the feature schema, this feature type belongs to
   */
  public FeatureSchema getOwnerSchema() {
    return ownerSchema;
  }

  /**
   * Set the feature schema this feature type belongs to.
   *
   * @param ownerSchema the new ownerSchema
   */
  public void setOwnerSchema( FeatureSchema ownerSchema ) {
    Ensure.ensureArgumentNotNull(ownerSchema);
    this.ownerSchema = ownerSchema;
  }

  /**
   * Returns name of the label attribute
   *
   * @return the label attribute
   */
  public String getLabelAttribute() {
    return labelAttribute;
  }


  /**
   * Set the label attribute (may be <code>null</code>)
   *
   * @param labelAttribute name of the label attribute
   */

  public void setLabelAttribute( String labelAttribute ) {
    this.labelAttribute = labelAttribute;
  }

  /**
   * Set the label description
   *
   * @param labelDescription description of label attribute
   */

  public void setLabelDescription( String labelDescription ) {
    this.labelDescription = labelDescription;
  }

  /**
   * Returns the attribute columns that contain the label information
   *
   * @return a <code>GeometryAttributeMetaData</code> object containing the geometry type of the label geometry.
   */
  public GeometryAttributeMetaData getLabelGeometryAttributeMetaData() {
    return (labelGeometryAttributeMetaData);
  }

  /**
   * Joins only non-geometry attribute names, in ascending absolute ID order, with ", ": names A,
   * B, C give "A, B, C". No attributes give an empty string.
   */
  public String getAttrColumnNamesAsQueryString() {
    StringBuffer columnNames = new StringBuffer();
    Enumeration<IAttributeMetaData> enumeration = getAllAttributes();
    boolean first = true;
    while (enumeration.hasMoreElements()) {
      IAttributeMetaData at = enumeration.nextElement();
      if (first) {
        first = false;
        columnNames.append(at.getName());
      } else {
      columnNames.append(", " + at.getName());
      }
    }
    return (columnNames.toString());
  }

  @Override
  public Comparable<? extends Number> getOrderingElement(){
    return orderingElement;
  }

  public void setOrderingElement( Comparable<? extends Number> o ){
    this.orderingElement = o;
  }

  /**
   * Builds a string representation of the feature type
   *
   * @return a string representation of the feature type
   */
  @Override
  public String toString() {
    return createDump("");
  }

  /**
   * Sub types are dumped recursively, indented two more spaces per level.
   */
  private String createDump( String left ) {
    StringBuffer buffer = new StringBuffer();

    buffer.append(left + "Feature type");
    buffer.append("\n");
    buffer.append(left + "    {");
    buffer.append("\n");

    buffer.append(left + "    name = " + name);
    buffer.append("\n");
    buffer.append(left + "    displayName = " + displayName);
    buffer.append("\n");
    buffer.append(left + "    typeName = " + getTypeName());
    buffer.append("\n");

    buffer.append(left + "    id   = " + id);
    buffer.append("\n");
    buffer.append(left + "    order   = " + orderingElement);
    buffer.append("\n");

    // normal gemotries
    buffer.append(left + "    geometries   = " + ArrayUtilities.getRepresentation(geometryAttributeMetaDataList.toArray()));
    buffer.append("\n");

    // subtypes
    if (subTypes.size() > 0) {
      buffer.append(left + "    Subtypes:");
      buffer.append("\n");
      Enumeration<FeatureType> e = getAllImmediateSubTypes();
      while (e.hasMoreElements()) {
        FeatureType f = e.nextElement();
        buffer.append(f.createDump(left + "  "));
        buffer.append("\n");
      }
    }
    buffer.append(left + "    }");
    return buffer.toString();
  }

  /**
   * This method dumps the type- and typename tree to the standard output.
   * It's valuable for debugging purpose.
   *
   * @param left the required indenting (between two levels)
   */
  public void dumpTypeName( String left ) {
    System.out.println(createDump(left));
  }

  /**
   * Finds the feature subtype whose geometry corresponds to a given geometry id
   *
   * @param geometryId the geometry attribute type id to look for
   *
   * @return FeatureType beneath this that has one geometry attribute type whose id is <code>geometryId</code>
   */
  public FeatureType getSubTypeByGeometryId( int geometryId ) {
    FeatureType[] allSubTypes = getAllSubTypes();
    FeatureType subType;
    for (int index = 0; index < allSubTypes.length; index++) {
      subType = allSubTypes[index];
      // Only subtypes with exactly one geometry are checked, so getGeometryAttributeMetaData
      // cannot throw here. All depths are searched, and the first match in getAllSubTypes order is
      // returned.
      if ((subType.getGeometryAttributeMetaDataCount() == 1) && (subType.getGeometryAttributeMetaData().getID() == geometryId)) return (subType);
    }
    return (null);
  }

  public FeatureTypeId getFeatureTypeId() {
    return featureTypeId;
  }

  public String getTypeName() {
    return "default";
  }

  @Override
  public boolean isOacTheme() {
    return isOacTheme;
  }

  public void setIsOacTheme(boolean isOacTheme) {
    this.isOacTheme = isOacTheme;
  }


  /** returns all column attribute */
  public IColumnAttribute[] getAllColumnAttributes()
  {
    // Covers this type only, not its super types. Geometry attributes never enter
    // attributeMetaDatas and are not included; the types of feature-wide attributes follow after
    // the normal ones.
    List<IColumnAttribute> columnAttributes = new ArrayList<>();

    for (int i = 0; i < attributeMetaDatas.size(); i++) {
      IAttributeMetaData attributeMetaData = attributeMetaDatas.get(i);
      IColumnAttribute columnAttribute = attributeMetaData.asColumnAttribute();
      columnAttributes.add(columnAttribute);
    }

    for (int i = 0; i < featureWideAttributes.size(); i++) {
      Attribute attribute = featureWideAttributes.get(i);
      columnAttributes.add(attribute.getAttributeType().asColumnAttribute());
    }

    return columnAttributes.toArray(new IColumnAttribute[columnAttributes.size()]);
  }

  @Override
  public IFeatureType[] getChildren() {
    // Direct subtypes only, in comparator order.
    return subTypes.toArray(new IFeatureType[subTypes.size()]);
  }

  @Override
  public FeatureTypeType getType() {
    return TYPE;
  }

  @Override
  public String getFeatureTypeName() {
    // Taken from featureTypeId, independent of name and getName.
    return featureTypeId.getAsString();
  }
}
