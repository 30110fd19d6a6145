/*
 * Combines the two per-side value arrays into one result row.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

public interface IRowAttributesValueProvider {

    Object[] getValues(Object[] firstValues, Object[] secondValues);

}
