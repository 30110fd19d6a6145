/*
 * Validates feature attributes for one layer by running that layer's configured validators in
 * sequence. The validators are fetched from a ValidatorProvider created here, which caches
 * compiled scripts, so repeated calls reuse them. Errors are sorted into configuration problems
 * and general validation failures.
 */
package net.gallanix.gisterm.scripting.validators;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ValidationException;

import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;

public class ProxyValidator implements IFeatureAttributeValidator {

  private final String featureLayerId;
  private final ValidatorProvider provider;

  public ProxyValidator(RepositoryReference reference, IScriptingRepository model,
      String featureLayerId) {
    this.featureLayerId = featureLayerId;
    this.provider = new ValidatorProvider(reference, model);
  }

  /** null = valid, not null = invalid */
  @Override
  public String validate(IAttributeValueProvider valueProvider) throws ValidationException {
    try {
      // Order matters: the first non-null message is returned and the remaining validators are not
      // run, so an empty list means valid.
      for(IFeatureAttributeValidator validator : provider.get(featureLayerId)) {
        String validate = validator.validate(valueProvider);
        if (validate != null) {
          return validate;
        }
      }
      return null;
    }
    catch (AbstractMethodError e) {
      throw new ConfigurationException("Ein Validator erfüllt die Schnittstelle nicht.", e);
    }
    catch (ConfigurationException e) {
      // Rethrown here so the broader catch below does not wrap a configuration error into a
      // ValidationException.
      throw e;
    }
    catch (Exception e) {
      throw new ValidationException(e);
    }
  }

}
