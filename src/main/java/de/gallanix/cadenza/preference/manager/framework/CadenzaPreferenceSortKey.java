package de.gallanix.cadenza.preference.manager.framework;

/**
 * Where a preference page is sorted among the others.
 */
public enum CadenzaPreferenceSortKey
{
  FIRST,
  NORMAL,
  LAST;
}
