/*
 * Creates the value mapper used by the merge strategy. Each returned provider walks the merged
 * columns and finds which configuration column each one came from. It tries the first side's
 * prefixed names, then the second side's prefixed names, then unprefixed names. The three variants
 * differ only in that last step. Lookups return positions in getAllColumnAttributes(), so the
 * value arrays passed in must follow that order, and every call rescans both configurations for
 * each column.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.lib.tools.ArrayUtilities;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ObjectUtilities;

public class RowAttributesValueProviderFactory {

    /**
     * The returned provider captures these arguments; a null type already fails in the switch with
     * a NullPointerException, before the default case.
     */
    public static IRowAttributesValueProvider getMergedColumnsRowValuesProvider(
            final IFeatureAttributeConfiguration firstAttributeConfiguration, final String firstPrefix,
            final IFeatureAttributeConfiguration secondAttributeConfiguration, final String secondPrefix,
            final IColumnAttribute[] columnAttributes, RowAttributesValueProviderType rowAttributesValueProviderType) {

        switch (rowAttributesValueProviderType) {
        // FISRT: an unprefixed name found in the first configuration takes the first side's value,
        // and only otherwise the second side's.
        case FISRT:

            return new IRowAttributesValueProvider() {

                @Override
                public Object[] getValues(Object[] firstValues, Object[] secondValues) {
                    // A slot whose column none of the four lookups finds stays null.
                    final Object[] results = new Object[columnAttributes.length];
                    for (int i = 0; i < columnAttributes.length; i++) {
                        int index = indexOf(firstAttributeConfiguration, firstPrefix, columnAttributes[i]);
                        if (index != -1) {
                            results[i] = firstValues[index];
                        }
                        else {
                            index = indexOf(secondAttributeConfiguration, secondPrefix, columnAttributes[i]);
                            if (index != -1) {
                                results[i] = secondValues[index];
                            }
                            else {
                                index = indexOf(firstAttributeConfiguration, columnAttributes[i]);
                                if (index != -1) {
                                    results[i] = firstValues[index];
                                }
                                else {
                                    index = indexOf(secondAttributeConfiguration, columnAttributes[i]);
                                    if (index != -1) {
                                        results[i] = secondValues[index];
                                    }
                                }
                            }
                        }
                    }

                    return results;
                };
            };
        // SECOND: the prefixed lookups are the same, but an unprefixed name is looked up in the
        // second configuration before the first.
        case SECOND:

            return new IRowAttributesValueProvider() {

                @Override
                public Object[] getValues(Object[] firstValues, Object[] secondValues) {
                    final Object[] results = new Object[columnAttributes.length];
                    for (int i = 0; i < columnAttributes.length; i++) {
                        int index = indexOf(firstAttributeConfiguration, firstPrefix, columnAttributes[i]);
                        if (index != -1) {
                            results[i] = firstValues[index];
                        }
                        else {
                            index = indexOf(secondAttributeConfiguration, secondPrefix, columnAttributes[i]);
                            if (index != -1) {
                                results[i] = secondValues[index];
                            }
                            else {
                                index = indexOf(secondAttributeConfiguration, columnAttributes[i]);
                                if (index != -1) {
                                    results[i] = secondValues[index];
                                }
                                else {
                                    index = indexOf(firstAttributeConfiguration, columnAttributes[i]);
                                    if (index != -1) {
                                        results[i] = firstValues[index];
                                    }
                                }
                            }
                        }
                    }
                    return results;
                };
            };
        // NULL: when an unprefixed name exists on both sides, the two values must agree, otherwise
        // the result is null.
        case NULL:

            return new IRowAttributesValueProvider() {

                @Override
                public Object[] getValues(Object[] firstValues, Object[] secondValues) {
                    final Object[] results = new Object[columnAttributes.length];
                    for (int i = 0; i < columnAttributes.length; i++) {
                        int index = indexOf(firstAttributeConfiguration, firstPrefix, columnAttributes[i]);
                        if (index != -1) {
                            results[i] = firstValues[index];
                        }
                        else {
                            index = indexOf(secondAttributeConfiguration, secondPrefix, columnAttributes[i]);
                            if (index != -1) {
                                results[i] = secondValues[index];
                            }
                            else {

                                // Both positions are needed up front, since the outcome depends on
                                // whether the name occurs on one side or on both.
                                final int firstIndex = indexOf(firstAttributeConfiguration, columnAttributes[i]);
                                final int secondIndex = indexOf(secondAttributeConfiguration, columnAttributes[i]);
                                if (firstIndex != -1 && secondIndex != -1) {
                                    // For a shared id column, values 7 and 7 give 7, while 7 and 8
                                    // give null.
                                    if (!ObjectUtilities.equals(firstValues[firstIndex], secondValues[secondIndex])) {
                                        results[i] = null;
                                    }
                                    else {
                                        results[i] = firstValues[firstIndex];
                                    }
                                }
                                else if (firstIndex != -1) {
                                    results[i] = firstValues[firstIndex];
                                }
                                else if (secondIndex != -1) {
                                    results[i] = secondValues[secondIndex];
                                }

                            }
                        }
                    }

                    return results;
                };
            };
        // Not reached for the three existing constants; a constant added without its own case
        // lands here and throws.
        default:
            throw new UnreachableCodeReachedException();
        }
    }

    /**
     * Position of the configuration column whose name equals the merged column's name exactly;
     * callers treat -1 as no match.
     */
    private static int indexOf(IFeatureAttributeConfiguration attributeConfiguration,
            final IColumnAttribute columnAttribute) {
        return ArrayUtilities.indexOf(attributeConfiguration.getAllColumnAttributes(),
                new IPredicate<IColumnAttribute>() {

                    @Override
                    public boolean evaluate(IColumnAttribute value) {
                        return ObjectUtilities.equals(value.getName(), columnAttribute.getName());
                    }
                });

    }

    /**
     * Position of the configuration column whose name, prefixed through createPrefixedName, equals
     * the merged column's name; value with prefix A matches A_value.
     */
    private static int indexOf(IFeatureAttributeConfiguration attributeConfiguration, final String prefix,
            final IColumnAttribute columnAttribute) {
        return ArrayUtilities.indexOf(attributeConfiguration.getAllColumnAttributes(),
                new IPredicate<IColumnAttribute>() {

                    @Override
                    public boolean evaluate(IColumnAttribute value) {
                        return ObjectUtilities.equals(
                                AttributeColumnsMergeStrategy.createPrefixedName(prefix, value.getName()),
                                columnAttribute.getName());
                    }
                });

    }

}
