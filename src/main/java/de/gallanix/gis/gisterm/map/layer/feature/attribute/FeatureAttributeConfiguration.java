/*
 * Resolves a layer's column attributes, display names and visibility from three sources: the
 * mutable configuration of known and hidden attributes, a provider of join attributes, and the
 * attributes of one sample feature proxy. The sample proxy's geo attributes plus the join
 * attributes form the column list when there are any; otherwise the known attributes are used.
 * When a name is resolved, a known attribute beats a join attribute, and either one overrides the
 * type, format and print name reported by the proxy. Listings are ordered so that the five
 * RIPS-named attributes come last. Virtual attributes are only stored and handed back.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.set.IFeatureProxySetProvider;
import de.gallanix.lib.attribute.AttributeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class FeatureAttributeConfiguration implements IFeatureAttributeModification,
    IFeatureAttributeConfiguration {

  /**
   * Source of the sample proxy. It may yield null, in which case no geo attributes are produced
   * and display names fall back to the raw name.
   */
  private final IFeatureProxyProvider featureProxyProvider;
  private final IMutableColumnAttributesConfiguration columnAttributesConfiguration;
  /**
   * Read afresh on every listing and on every lookup that misses the known attributes. It is not
   * checked in the constructor, but getAllColumnAttributes calls it in all cases, so it must be
   * non-null.
   */
  private final IProvider<List<IColumnAttribute>> joinAttributesProvider;
  /**
   * Starts as an empty array and cannot become null, because the setter rejects null.
   */
  private VirtualAttribute[] virtualAttributes = new VirtualAttribute[0];

  public FeatureAttributeConfiguration(
      IFeatureProxySetProvider featureProxySetProvider,
      IProvider<List<IColumnAttribute>> joinAttributesProvider,
      IMutableColumnAttributesConfiguration columnAttributes,
      ILayerAttributeList attributeList) {
    // Wraps the set provider so that the first proxy of the current set serves as the sample.
    this(
        new FeatureProxySetFirstFeatureProxyProvider(featureProxySetProvider),
        joinAttributesProvider,
        columnAttributes,
        attributeList);
  }

  public FeatureAttributeConfiguration(
      IFeatureProxyProvider featureProxyProvider,
      IProvider<List<IColumnAttribute>> joinAttributesProvider,
      IMutableColumnAttributesConfiguration columnAttributesConfiguration,
      ILayerAttributeList attributeList) {
    Ensure.ensureArgumentNotNull(featureProxyProvider);
    Ensure.ensureArgumentNotNull(columnAttributesConfiguration);
    Ensure.ensureArgumentNotNull(attributeList);
    this.joinAttributesProvider = joinAttributesProvider;
    this.columnAttributesConfiguration = columnAttributesConfiguration;
    this.featureProxyProvider = featureProxyProvider;
    // Only the list's column attributes are registered with the shared configuration here; the
    // list's additional hidden names are not read by this class.
    addKnownColumnAttributes(attributeList.getAllColumnAttributes());
  }

  /**
   * Lookup order: first the print name of a known or join attribute; then the sample proxy's
   * display name, which can be null for a hidden attribute, or an empty string when the proxy
   * lacks the name; and only with no proxy at all, the raw name itself.
   */
  public String getDisplayName(String attributeName) {
    Ensure.ensureArgumentNotNull(attributeName);
    // Is it a known or join attribute?
    IColumnAttribute columnAttribute = getPredefinedAttribute(attributeName);
    if (columnAttribute != null) {
      return columnAttribute.getPrintName();
    }
    else {
      // Try to get from feature object
      IFeatureProxy featureProxy = featureProxyProvider.getFeatureProxy();
      if (featureProxy != null) {
        int attributeIndex = featureProxy.getAttributeIndex(attributeName);
        if (attributeIndex != -1) {
          return featureProxy.getAttributeDisplayName(attributeIndex);
        }
        // An empty string rather than null, so a name the proxy does not know is not treated as
        // hidden by isHiddenAttribute.
        return "";
      }
    }
    return attributeName;
  }

  /**
   * A known attribute shadows a join attribute with the same name. The join list is re-read and
   * wrapped in a new collection on each call, so join changes take effect at once.
   */
  private IColumnAttribute getPredefinedAttribute(String attributeName) {
    IColumnAttribute knownAttribute = columnAttributesConfiguration.getKnownAttribute(attributeName);
    if (knownAttribute != null) {
      return knownAttribute;
    }
    List<IColumnAttribute> joinAttributes = joinAttributesProvider.getObject();
    SimpleColumnAttributeCollection joinColumnAttributeCollection = new SimpleColumnAttributeCollection(
        joinAttributes.toArray(new IColumnAttribute[joinAttributes.size()]));
    IColumnAttribute joinAttribute = joinColumnAttributeCollection.getColumnAttribute(attributeName);
    if (joinAttribute != null) {
      return joinAttribute;
    }
    return null;
  }

  /**
   * Checks run in order: an explicitly hidden name, then the visible flag of a known or join
   * attribute, and finally a null display name from the proxy.
   */
  private boolean isHiddenAttribute(String attributeName) {
    if (columnAttributesConfiguration.isHiddenAttributeName(attributeName)) {
      return true;
    }
    if (columnAttributesConfiguration.isKnownAttributeName(attributeName)) {
      IColumnAttribute knownAttribute = columnAttributesConfiguration.getKnownAttribute(attributeName);
      return !knownAttribute.isVisible();
    }
    IColumnAttribute columnAttribute = getPredefinedAttribute(attributeName);
    if (columnAttribute != null) {
      return !columnAttribute.isVisible();
    }
    // Only a proxy that knows the name but has no display name for it yields null here; for
    // example, an unknown name gets an empty string and stays visible.
    if (getDisplayName(attributeName) == null) {
      return true;
    }
    return false;
  }

  /**
   * Known attributes are used only as a fallback, when there are neither proxy geo attributes nor
   * join attributes.
   */
  public IColumnAttribute[] getAllColumnAttributes() {
    final IColumnAttribute[] allColumnAttributes = getAllFeatureProxyAttributes();
    if (allColumnAttributes.length > 0) {
      // The array was built freshly for this call, so sorting it in place affects no other object.
      sortRipsAttributesToEnd(allColumnAttributes);
      return allColumnAttributes;
    }
    IColumnAttribute[] knownColumnAttributes = columnAttributesConfiguration.getKnownAttributes();
    sortRipsAttributesToEnd(knownColumnAttributes);
    return knownColumnAttributes;
  }

  private IColumnAttribute[] getAllFeatureProxyAttributes() {
    List<IColumnAttribute> allAttributes = new ArrayList<IColumnAttribute>();
    allAttributes.addAll(Arrays.asList(getAllGeoAttributes()));
    // Join attributes are appended after the geo attributes exactly as the provider gives them,
    // without being adjusted to the predefinitions.
    allAttributes.addAll(joinAttributesProvider.getObject());
    return allAttributes.toArray(new IColumnAttribute[allAttributes.size()]);
  }

  private IColumnAttribute[] getAllGeoAttributes() {
    final IFeatureProxy featureProxy = featureProxyProvider.getFeatureProxy();
    if (featureProxy == null) {
      return new IColumnAttribute[0];
    }
    IColumnAttribute[] originalGeoColumnAttributes = AttributesFromFeatureProxyRetriever.retrieveGeoAttributesFrom(featureProxy);
    // Each geo attribute is rebuilt so that predefinitions and hidden settings override what the
    // proxy reports.
    return ArrayUtilities.transform(originalGeoColumnAttributes, IColumnAttribute.class, new ITransformer<IColumnAttribute, IColumnAttribute>() {
      @Override
      public IColumnAttribute transform(IColumnAttribute input) {
        return adjustAttributeToPredefinitions(input);
      }
    });
  }

  private IColumnAttribute adjustAttributeToPredefinitions(IColumnAttribute attribute) {
    IColumnAttribute predefinedAttribute = getPredefinedAttribute(attribute.getName());
    AttributeType type = (predefinedAttribute == null) ? attribute.getType() : predefinedAttribute.getType();
    String formatPattern = (predefinedAttribute == null) ? attribute.getFormatPattern()
        : predefinedAttribute.getFormatPattern();
    // Both conditions must hold. For example, a known attribute marked visible still ends up
    // invisible when the proxy has no display name for it, because the retriever already set its
    // flag to false.
    boolean visible = !isHiddenAttribute(attribute.getName()) && attribute.isVisible();
    // When there is no predefinition, the print name is the retriever's label: the proxy's display
    // name, or the raw name when that display name is null.
    String printName = (predefinedAttribute == null) ? attribute.getPrintName()
        : predefinedAttribute.getPrintName();
    return new ColumnAttribute(attribute.getName(), visible, printName, type, formatPattern);
  }

  /**
   * A lower value sorts later, and every other name gets priority 1, so the order at the end is
   * FFC (-1), then OAC, UIS-OAC, Geometry_ID, and finally Objekt_ID (-5).
   */
  private static final Map<String, Integer> MINOR_PRIORITY_RIPS_ATTRIBUTE_NAMES = new HashMap<String, Integer>() {
    {
      add("FFC", -1);
      add("OAC", -2);
      add("UIS-OAC", -3);
      add("Geometry_ID", -4);
      add("Objekt_ID", -5);
    }

    private void add(String attributeName, int priority) {
      put(attributeName, new Integer(priority));
    }
  };

  private static void sortRipsAttributesToEnd(IColumnAttribute[] attributes) {
    // Arrays.sort on objects is stable, so attributes with equal priority, including all ordinary
    // ones, keep their original relative order.
    Arrays.sort(attributes, new Comparator<IColumnAttribute>() {
      public int compare(IColumnAttribute o1, IColumnAttribute o2) {
        int priority1 = getRipsAttributePriority(o1);
        int priority2 = getRipsAttributePriority(o2);
        // Sorts by descending priority, and the subtraction cannot overflow because priorities lie
        // between -5 and 1. For example, compare(FFC, other) gives 1 - (-1) = 2, so FFC goes after
        // the other attribute.
        return priority2 - priority1;
      }

      private int getRipsAttributePriority(IColumnAttribute attribute) {
        if (MINOR_PRIORITY_RIPS_ATTRIBUTE_NAMES.containsKey(attribute.getName())) {
          return MINOR_PRIORITY_RIPS_ATTRIBUTE_NAMES.get(attribute.getName()).intValue();
        }
        return 1;
      }
    });
  }

  /**
   * Filters only with isHiddenAttribute and ignores each column's own visible flag, while keeping
   * the order set by getAllColumnAttributes.
   */
  public IColumnAttribute[] getVisibleAttributes() {
    List<IColumnAttribute> attributes = new ArrayList<IColumnAttribute>(
        Arrays.asList(getAllColumnAttributes()));
    for (Iterator<IColumnAttribute> iterator = attributes.iterator(); iterator.hasNext();) {
      IColumnAttribute attribute = iterator.next();
      if (isHiddenAttribute(attribute.getName())) {
        iterator.remove();
      }
    }
    return attributes.toArray(new IColumnAttribute[attributes.size()]);
  }

  public void addHiddenAttribute(String hiddenAttributeName) {
    columnAttributesConfiguration.addHiddenAttribute(hiddenAttributeName);
  }

  public void addKnownColumnAttributes(IColumnAttribute[] attributes) {
    columnAttributesConfiguration.addKnownAttributes(attributes);
  }

  public VirtualAttribute[] getVirtualAttributes() {
    // Returns the stored array itself, so writes to it by the caller change this configuration.
    return virtualAttributes;
  }

  public void setVirtualAttributes(VirtualAttribute[] virtualAttributes) {
    Ensure.ensureArgumentNotNull(virtualAttributes);
    this.virtualAttributes = virtualAttributes;
  }
}
