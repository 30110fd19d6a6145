/*
 * Builds the combined column list for showing two features side by side, and fills one row of
 * values for it. A column of the first configuration that matches a second-configuration column by
 * both name and type appears once, at the front. The remaining columns of each side follow, first
 * side before second, and a name both sides use with different types gets its side's prefix. The
 * constructor builds this list and passes it to RowAttributesValueProviderFactory. The provider it
 * returns then maps the two raw value arrays onto the list in getAttributeValues.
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

public class AttributeColumnsMergeStrategy implements IAttributeColumnsCompositeStrategy {

    private final IFeatureAttributeConfiguration firstConfiguration;
    private final String firstPrefix;
    private final IFeatureAttributeConfiguration secondConfiguration;
    private final String secondPrefix;
    /**
     * Merged column list, fixed at construction; getAttributeList hands out this same instance.
     */
    private final ILayerAttributeList attributes;
    /**
     * Turns the two per-configuration value arrays into one row laid out in the order of
     * attributes.
     */
    private final IRowAttributesValueProvider valueProvider;

    public AttributeColumnsMergeStrategy(IFeatureAttributeConfiguration firstConfiguration, String firstPrefix,
            IFeatureAttributeConfiguration secondConfiguration, String secondPrefix,
            RowAttributesValueProviderType rowAttributesValueProviderType) {

        this.firstConfiguration = firstConfiguration;
        this.firstPrefix = firstPrefix;
        this.secondConfiguration = secondConfiguration;
        this.secondPrefix = secondPrefix;

        // createAttributeList reads the two configurations and prefixes, so those fields have to
        // be assigned before this call.
        this.attributes = createAttributeList();
        // The provider is built from the finished merged columns, so it can only be created after
        // attributes.
        this.valueProvider =
                RowAttributesValueProviderFactory.getMergedColumnsRowValuesProvider(
                        firstConfiguration, firstPrefix, secondConfiguration, secondPrefix,
                        attributes.getAllColumnAttributes(), rowAttributesValueProviderType);
    }

    /**
     * For example, first columns id:Integer, name:String, value:Double and second columns
     * id:Integer, value:String, area:Double give id, then name and A_value, then B_value and area,
     * with prefixes A and B.
     */
    private ILayerAttributeList createAttributeList() {
        final IColumnAttribute[] secondColumnAttributes = secondConfiguration.getAllColumnAttributes();
        final IColumnAttribute[] firstColumnAttributes = firstConfiguration.getAllColumnAttributes();

        final List<IColumnAttribute> equalResultColumnAttributes =
                createEqualeAttributes(firstColumnAttributes, secondColumnAttributes);
        final List<IColumnAttribute> firstResultColumnAttributes =
                createPefixedAttributes(firstColumnAttributes, secondColumnAttributes, firstPrefix);

        final List<IColumnAttribute> secondResultColumnAttributes =
                createPefixedAttributes(secondColumnAttributes, firstColumnAttributes, secondPrefix);

        // The two side-specific parts are joined first, first side before second, and the result
        // is then placed after the shared columns.
        final IColumnAttribute[] columnAttributes = ArrayUtilities
                .concat(
                        IColumnAttribute.class,
                        firstResultColumnAttributes.toArray(new IColumnAttribute[firstResultColumnAttributes.size()]),
                        secondResultColumnAttributes
                                .toArray(new IColumnAttribute[secondResultColumnAttributes.size()]));

        return new LayerAttributeList(ArrayUtilities.concat(IColumnAttribute.class,
                equalResultColumnAttributes.toArray(new IColumnAttribute[equalResultColumnAttributes.size()]),
                columnAttributes));
    }

    /**
     * Filters the array passed first against the array passed second and keeps its order; called
     * once per side, with the arrays swapped and that side's prefix.
     */
    private List<IColumnAttribute> createPefixedAttributes(IColumnAttribute[] firstColumnAttributes,
            final IColumnAttribute[] secondColumnAttributes, String prefix) {
        final List<IColumnAttribute> firstResultColumnAttributes = new ArrayList<IColumnAttribute>();
        for (final IColumnAttribute columnAttribute : firstColumnAttributes) {
            // A full name-and-type match means createEqualeAttributes already listed the column,
            // so it is skipped here.
            if (!ArrayUtilities.contains(secondColumnAttributes, new IPredicate<IColumnAttribute>() {

                @Override
                public boolean evaluate(IColumnAttribute value) {
                    if (value.getName().equals(columnAttribute.getName())
                            && value.getType().equals(columnAttribute.getType())) {
                        return true;
                    }
                    return false;
                }
            })) {
                // Reached only when no column has both the same name and type, so a hit here means
                // the same name with another type, which would clash without a prefix.
                if (ArrayUtilities.contains(secondColumnAttributes, new IPredicate<IColumnAttribute>() {
                    @Override
                    public boolean evaluate(IColumnAttribute value) {
                        return value.getName().equals(columnAttribute.getName());
                    }
                })) {
                    firstResultColumnAttributes.add(createPrefixedColumnAttribute(columnAttribute, prefix));
                }
                else {
                    firstResultColumnAttributes.add(columnAttribute);
                }
            }
        }
        return firstResultColumnAttributes;
    }

    /**
     * Keeps the first array's instances and order for columns that have a name-and-type twin in
     * the second array; these become the shared columns shown once.
     */
    private List<IColumnAttribute> createEqualeAttributes(final IColumnAttribute[] firstColumnAttributes,
            final IColumnAttribute[] secondColumnAttributes) {
        final List<IColumnAttribute> columnAttributes = new ArrayList<IColumnAttribute>();

        for (final IColumnAttribute columnAttribute : firstColumnAttributes) {
            if (ArrayUtilities.contains(secondColumnAttributes, new IPredicate<IColumnAttribute>() {

                @Override
                public boolean evaluate(IColumnAttribute value) {
                    if (value.getName().equals(columnAttribute.getName())
                            && value.getType().equals(columnAttribute.getType())) {
                        return true;
                    }
                    return false;
                }
            })) {
                columnAttributes.add(columnAttribute);
            }
        }
        return columnAttributes;
    }

    /**
     * Visibility, type and format pattern are copied unchanged; only the name and print name get
     * the prefix, so value with prefix A becomes A_value.
     */
    private IColumnAttribute createPrefixedColumnAttribute(IColumnAttribute columnAttribute, String prefix) {
        return new ColumnAttribute(createPrefixedName(prefix, columnAttribute.getName()), columnAttribute.isVisible(),
                createPrefixedName(prefix, columnAttribute.getPrintName()), columnAttribute.getType(),
                columnAttribute.getFormatPattern());

    }

    /**
     * Joins prefix and name with an underscore, e.g. A and value give A_value; String.valueOf
     * turns a null prefix into the text null. The factory uses this same method to recognise
     * prefixed columns, so both must keep this format.
     */
    public static String createPrefixedName(String prefix, String name) {
        return new StringBuilder(String.valueOf(prefix)).append("_").append(name).toString();
    }

    @Override
    public ILayerAttributeList getAttributeList() {
        return attributes;
    }

    @Override
    public Object[] getAttributeValues(IFeatureProxy first, IFeatureProxy second) {
        // Each side's values are read in the order of its configuration's full column array, which
        // is the order the provider's index lookups assume.
        final Object[] firstValues = getAttributeValues(firstConfiguration.getAllColumnAttributes(), first);
        final Object[] secondValues = getAttributeValues(secondConfiguration.getAllColumnAttributes(), second);
        return valueProvider.getValues(firstValues, secondValues);
    }

    /**
     * Returns one slot per column; for a null feature every slot stays null, so a missing side
     * still yields an array of the expected length.
     */
    private Object[] getAttributeValues(IColumnAttribute[] columnAttributes, IFeatureProxy first) {
        final Object[] values = new Object[columnAttributes.length];
        if (first != null) {
            for (int i = 0; i < columnAttributes.length; i++) {
                values[i] = first.getAttributeValue(columnAttributes[i].getName());
            }
            return values;
        }
        return values;
    }

    @Override
    public AttributeColumnsCompositeStrategyType getStategyType() {
        return AttributeColumnsCompositeStrategyType.MERGE;
    }

}
