package de.gallanix.cadenza.core.businessobject;

/**
 * A business object type as referenced by layers and results.
 */
public interface IGenericCadenzaObjectType extends ICadenzaObjectType
{
}
