/*
 * Validates one or more themes and reports the outcome as a validator result.
 */
package de.gallanix.gis.gisterm.map.theme;

import de.gallanix.lib.validation.IValidatorResult;

public interface IThemeClosableValidator {

  public IValidatorResult validate(ITheme... themes);
}
