package de.gallanix.cadenza.core.result;

/**
 * A column of a table result (the core name of {@link de.gallanix.cadenza.api.result.IColumnAttribute}).
 */
public interface IColumnAttribute extends de.gallanix.cadenza.api.result.IColumnAttribute
{
}
