/*
 * Combines the attribute columns of two feature themes by keeping all of them side by side. The
 * first theme's columns, each renamed with its prefix and an underscore, are followed by the
 * second theme's columns renamed the same way. The combined column list is built once in the
 * constructor and returned unchanged by getAttributeList. getAttributeValues then fills a row in
 * that same order, taking values from the first and second feature by their original attribute
 * names.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;

import net.gallanix.commons.core.util.ArrayUtilities;

public class AttributeColumnsConcatenateStrategy implements
                                                IAttributeColumnsCompositeStrategy {
  private final IFeatureAttributeConfiguration firstConfiguration;
  private final String firstPrefix;
  private final IFeatureAttributeConfiguration secondConfiguration;
  private final String secondPrefix;
  /**
   * Built once from both configurations; getAttributeValues sizes its value array from it.
   */
  private final ILayerAttributeList attributes;

  public AttributeColumnsConcatenateStrategy(
      IFeatureAttributeConfiguration firstConfiguration,
      String firstPrefix,
      IFeatureAttributeConfiguration secondConfiguration,
      String secondPrefix) {
    super();
    this.firstConfiguration = firstConfiguration;
    this.firstPrefix = firstPrefix;
    this.secondConfiguration = secondConfiguration;
    this.secondPrefix = secondPrefix;
    this.attributes = createAttributeList();
  }

  private ILayerAttributeList createAttributeList() {
    final IColumnAttribute[] firstPrefixedAttributes = createPrefixedAttributes(
        firstConfiguration, firstPrefix);

    final IColumnAttribute[] secondPrefixedAttributes = createPrefixedAttributes(
        secondConfiguration, secondPrefix);
    return new LayerAttributeList(
        ArrayUtilities.concat(
            IColumnAttribute.class,
            firstPrefixedAttributes, secondPrefixedAttributes));
  }

  private IColumnAttribute[] createPrefixedAttributes(
      IFeatureAttributeConfiguration configuration, String prefix) {
    final IColumnAttribute[] columnAttributes = configuration
        .getAllColumnAttributes();
    final IColumnAttribute[] prefixedAttributes = new IColumnAttribute[columnAttributes.length];
    for (int i = 0; i < columnAttributes.length; i++) {
      IColumnAttribute columnAttribute = columnAttributes[i];
      // Name and print name both get the prefix: for example, prefix A and name ID give A_ID.
      // Visibility, type and format pattern are copied unchanged.
      prefixedAttributes[i] = new ColumnAttribute(prefix + "_"
          + columnAttribute.getName(), columnAttribute.isVisible(), prefix
          + "_" + columnAttribute.getPrintName(),
          columnAttribute.getType(), columnAttribute.getFormatPattern());

    }
    return prefixedAttributes;
  }

  @Override
  public Object[] getAttributeValues(IFeatureProxy first, IFeatureProxy second) {
    // With 2 first and 3 second attributes the array has 5 slots: 0..1 take first values and 2..4
    // second values. This relies on both configurations still reporting the columns they had when
    // the list was built.
    final Object[] values=new Object[attributes.getAllColumnAttributes().length];

    IColumnAttribute[] firstColumnAttributes = firstConfiguration.getAllColumnAttributes();
    int firstAttributeCount = firstColumnAttributes.length;
    // A missing feature leaves its slots null, so a row can come from just one theme.
    if(first!=null){
      for(int i=0;i<firstAttributeCount;i++){
        // Values are read by the unprefixed name, since the feature knows only its own attribute
        // names.
        values[i]=first.getAttributeValue(firstColumnAttributes[i].getName());

      }
    }
    IColumnAttribute[] secondColumnAttributes = secondConfiguration.getAllColumnAttributes();
    if(second!=null){
      for(int i=0;i<secondColumnAttributes.length;i++){
        values[firstAttributeCount+i]=second.getAttributeValue(secondColumnAttributes[i].getName());

      }
    }
    return values;
  }

  @Override
  public ILayerAttributeList getAttributeList() {
    return attributes;
  }

  @Override
  public AttributeColumnsCompositeStrategyType getStategyType() {
    return AttributeColumnsCompositeStrategyType.CONCATENATE;
  }

}
