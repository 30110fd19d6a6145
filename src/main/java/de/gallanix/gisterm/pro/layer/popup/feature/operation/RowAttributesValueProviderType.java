/*
 * Chooses how a merged row resolves an unprefixed column found on both sides.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

public enum RowAttributesValueProviderType {

    FISRT, SECOND, NULL

}
