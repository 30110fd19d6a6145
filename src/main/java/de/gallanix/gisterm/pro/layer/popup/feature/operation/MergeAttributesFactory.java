/*
 * Merges two layers' attribute schemas into one list. Columns equal in name and type in both
 * layers come first, once. Then come the remaining first-layer columns, then the remaining
 * second-layer columns, each renamed to prefix_name when the other layer has that name with
 * another type. The list is built once in the constructor. getAttributeValues places each source
 * feature's values into it by name and fills each slot from the first feature, falling back to the
 * second.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;

public class MergeAttributesFactory implements ICompositeAttributesFactory {

  private final IFeatureAttributeConfiguration firstConfiguration;
  private final String firstPrefix;
  private final IFeatureAttributeConfiguration secondConfiguration;
  private final String secondPrefix;
  private final ILayerAttributeList attributes;
  
  public MergeAttributesFactory(
  		final IFeatureAttributeConfiguration firstConfiguration,
  		final String firstPrefix,
  		final IFeatureAttributeConfiguration secondConfiguration,
  		final String secondPrefix) {
    this.firstConfiguration = firstConfiguration;
    this.firstPrefix = firstPrefix;
    this.secondConfiguration = secondConfiguration;
    this.secondPrefix = secondPrefix;
    // createAttributeList reads the configurations and prefixes, so those fields must be assigned
    // before this call.
    this.attributes = createAttributeList(); 
  }
  
  private ILayerAttributeList createAttributeList() {
    final IColumnAttribute[] secondColumnAttributes = secondConfiguration.getAllColumnAttributes();
    final IColumnAttribute[] firstColumnAttributes = firstConfiguration.getAllColumnAttributes();
    // Example: first has A:String and B:Integer, second has A:String, B:String and C:Double.
    // Shared is [A], first adds [p1_B], second adds [p2_B, C], and the result is [A, p1_B, p2_B,
    // C].
    final List<IColumnAttribute> equalResultColumnAttributes = createEqualeAttributes(
    		firstColumnAttributes, 
    		secondColumnAttributes);
    final List<IColumnAttribute> firstResultColumnAttributes = createPefixedAttributes(
    		firstColumnAttributes, 
    		secondColumnAttributes,
    		firstPrefix);
    final List<IColumnAttribute> secondResultColumnAttributes = createPefixedAttributes(
    		secondColumnAttributes,
    		firstColumnAttributes,
    		secondPrefix);
    final IColumnAttribute[] columnAttributes = ArrayUtilities.concat(
    		firstResultColumnAttributes.toArray(new IColumnAttribute[firstResultColumnAttributes.size()]),
    		secondResultColumnAttributes.toArray(new IColumnAttribute[secondResultColumnAttributes.size()]));
    return new LayerAttributeList(ArrayUtilities.concat(
    		equalResultColumnAttributes.toArray(new IColumnAttribute[equalResultColumnAttributes.size()]), 
    		columnAttributes));
  }
    
  /**
   * Keeps each column of the first array that has no name-and-type match in the second. It gets
   * the prefix if the second array has the same name with another type, and stays as is otherwise.
   */
  private List<IColumnAttribute> createPefixedAttributes(
  		final IColumnAttribute[] firstColumnAttributes, 
  		final IColumnAttribute[] secondColumnAttributes,
  		final String prefix) {
    final List<IColumnAttribute> firstResultColumnAttributes = new ArrayList<IColumnAttribute>();
    for (final IColumnAttribute columnAttribute : firstColumnAttributes) {
      if(!ArrayUtilities.contains(secondColumnAttributes, new IPredicate<IColumnAttribute>() {
				@Override
				public boolean evaluate(final IColumnAttribute value) {
					return value.getName().equals(columnAttribute.getName()) && value.getType().equals(columnAttribute.getType());
        }})) {
        if(ArrayUtilities.contains(secondColumnAttributes, new IPredicate<IColumnAttribute>() {
          @Override
          public boolean evaluate(final IColumnAttribute value) {
            return value.getName().equals(columnAttribute.getName());
          }
        })) {
          firstResultColumnAttributes.add(createPrefixedColumnAttribute(columnAttribute, prefix));
        } else {
          firstResultColumnAttributes.add(columnAttribute);
        }
      }
    }
    return firstResultColumnAttributes;
  }
  
  /**
   * Collects first-array columns that match a second-array column in both name and type; the first
   * array's instance is kept.
   */
  private List<IColumnAttribute> createEqualeAttributes(
  		final IColumnAttribute[] firstColumnAttributes, 
  		final IColumnAttribute[] secondColumnAttributes) {
    final List<IColumnAttribute> columnAttributes = new ArrayList<IColumnAttribute>();
    for (final IColumnAttribute columnAttribute : firstColumnAttributes) {
      if(ArrayUtilities.contains(secondColumnAttributes, new IPredicate<IColumnAttribute>() {
        @Override
        public boolean evaluate(final IColumnAttribute value) {
          return value.getName().equals(columnAttribute.getName()) && value.getType().equals(columnAttribute.getType());
        }})) {
        columnAttributes.add(columnAttribute);
      } 
    }
    return columnAttributes;
  }
	
  private IColumnAttribute createPrefixedColumnAttribute(
  		final IColumnAttribute columnAttribute, 
  		final String prefix) {
  	return new ColumnAttribute(createPrefixedName(prefix, columnAttribute.getName()), 
  			columnAttribute.isVisible(), 
  			createPrefixedName(prefix, columnAttribute.getPrintName()), 
  			columnAttribute.getType(), 
  			columnAttribute.getFormatPattern());
  }
  
  private String createPrefixedName(final String prefix, final String name) {
    // Example: prefix "a" and name "x" give "a_x"; a null prefix yields "null_x" by Java string
    // concatenation.
    return prefix + "_" + name;
  }

  @Override
  public ILayerAttributeList getAttributeList() {
    return attributes;
  }
  
  @Override
  public Object[] getAttributeValues(final IFeatureProxy first, final IFeatureProxy second) {
    // Each side is mapped separately into an array as wide as the whole column list, then merged
    // slot by slot.
    final Object[] firstValues = getAttributeValues(first, firstConfiguration.getAllColumnAttributes(), firstPrefix);
    final Object[] secondValues = getAttributeValues(second, secondConfiguration.getAllColumnAttributes(), secondPrefix);
    return getMergedValues(firstValues, secondValues);
  }
  
  private Object[] getMergedValues(final Object[] firstValues, final Object[] secondValues) {
    // Both input arrays have the full column count, so using the first array's length covers every
    // slot of the second.
    final Object[] results = new Object[firstValues.length];
    for (int i = 0; i < results.length; i++) {
      // For a shared column the first feature wins: first "x" and second "y" give "x". The second
      // value is used only where the first slot is null, whether the first feature is absent or
      // its value is null.
      if(firstValues[i] != null) {
        results[i] = firstValues[i];
      } else {
        results[i] = secondValues[i];
      }
    }
    return results;
  }
  
  private Object[] getAttributeValues(
  		final IFeatureProxy first, 
  		final IColumnAttribute[] firstColumnAttributes, 
  		final String prefix) {
    // With a null feature the array stays all null, so the absent side contributes nothing to the
    // merge.
    final Object[] values = new Object[attributes.getAllColumnAttributes().length];
    if(first != null) {
      for (final IColumnAttribute columnAttribute : firstColumnAttributes) {
        final String name = columnAttribute.getName();
        // Shared and unrenamed columns are found by their plain name. Renamed ones are not,
        // because both sides of a name clash get prefixed, and the lookup falls back to the
        // prefixed name.
        final int attributeIndex = getAttributeIndex(name, prefix);
        // A column with no slot in the merged list is skipped.
        if(attributeIndex != -1) {
          values[attributeIndex] = first.getAttributeValue(name);
        }
      }
    }
    return values;
  }
  
  /**
   * Linear search over the merged list, by plain name first and then by prefix_name; returns -1
   * when neither matches.
   */
  private int getAttributeIndex(final String name, final String prefix) {
    final int index = ArrayUtilities.indexOf(attributes.getAllColumnAttributes(), new IPredicate<IColumnAttribute>() {
      @Override
      public boolean evaluate(final IColumnAttribute value) {
        return value.getName().equals(name);
      }});
    if(index != -1) {
      return index;
    }
    return ArrayUtilities.indexOf(attributes.getAllColumnAttributes(), new IPredicate<IColumnAttribute>() {
      @Override
      public boolean evaluate(final IColumnAttribute value) {
        return value.getName().equals(createPrefixedName(prefix, name));
      }});
  }
}
