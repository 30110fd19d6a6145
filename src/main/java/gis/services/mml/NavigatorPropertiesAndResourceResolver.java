/*
 * Resolves a string in two stages: navigator property references are replaced first, then the
 * result is passed to the given resource resolver.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.environment.IPropertyResolver;
import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.cadenza.core.repository.properties.NavigatorPropertyResolver;
import de.gallanix.cadenza.core.resolve.IPropertyErrorHandler;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resolve.ResolveException;

public class NavigatorPropertiesAndResourceResolver implements IStringResolver {

  private final IStringResolver resourceResolver;
  private final IPropertyResolver navigatorPropertyResolver;

  public NavigatorPropertiesAndResourceResolver(
      IStringResolver resourceResolver,
      INavigatorPropertyProvider propertyProvider, IPropertyErrorHandler errorHandler) {
    this.resourceResolver = resourceResolver;
    this.navigatorPropertyResolver = new NavigatorPropertyResolver(
        propertyProvider, errorHandler);
  }

  @Override
  public String resolve(String value) throws ResolveException {
    // The order matters. The resource resolver sees the text after property substitution, so a
    // resource reference produced by a property value is resolved too. A ResolveException from
    // either stage propagates to the caller.
    String resoledValue = navigatorPropertyResolver.resolve(value);
    return resourceResolver.resolve(resoledValue);
  }
}
