/*
 * Chains registered validators. The themes are passed to each validator in the order they were
 * added, and the first invalid result is returned at once. If there are no validators or all pass,
 * a valid result is returned.
 */
package de.gallanix.gis.gisterm.map.theme;

import de.gallanix.lib.validation.IValidatorResult;
import de.gallanix.lib.validation.ValidatorResult;

import java.util.ArrayList;
import java.util.List;

public class ThemeClosableValidatorRegistry implements IThemeClosableValidator {

  private final List<IThemeClosableValidator> validators = new ArrayList<IThemeClosableValidator>();

  @Override
  public IValidatorResult validate(ITheme... theme) {
    for (IThemeClosableValidator validator : validators) {
      IValidatorResult result = validator.validate(theme);
      if (!result.isValid()) {
        return result;
      }
    }
    return new ValidatorResult(true, null);
  }

  public void add(IThemeClosableValidator validator) {
    validators.add(validator);
  }
}
