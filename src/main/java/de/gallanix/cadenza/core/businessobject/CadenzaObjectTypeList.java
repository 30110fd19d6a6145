package de.gallanix.cadenza.core.businessobject;

// SKEL
public class CadenzaObjectTypeList
{
}
