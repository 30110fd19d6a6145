/*
 * Checks that MandatoryFieldValidator rejects a missing value when the attribute customizations
 * cannot be read. The helper builds a proxy that answers one named method with a given result,
 * throws that result when it is a Throwable, and returns null for every other method. The helper
 * builds four proxies: a layer configuration with a single column "NAME", customizations whose
 * isMandatory throws an IOException, a value provider that returns null for every value, and the
 * layer holding that configuration.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.customization;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ValidationException;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class MandatoryFieldValidatorTest {

  /** Answers the named method with the given result (thrown if it is a Throwable), else null. */
  private static <T> T stub(Class<T> type, final String methodName, final Object result) {
    // The proxy is created with the interface's own class loader, and the method name alone
    // decides the answer, so every overload of that name gets the same result.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
        new InvocationHandler() {
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (!method.getName().equals(methodName)) {
              return null;
            }
            // A Throwable result is thrown instead of returned, so the same helper can make a
            // lookup fail.
            if (result instanceof Throwable) {
              throw (Throwable) result;
            }
            return result;
          }
        }));
  }

  @Test(expected = ValidationException.class)
  public void unreadableCustomizationsDoNotPassAMissingValue() {
    IColumnAttribute attribute = stub(IColumnAttribute.class, "getName", "NAME");
    IFeatureAttributeConfiguration configuration = stub(IFeatureAttributeConfiguration.class,
        "getAllColumnAttributes", new IColumnAttribute[] { attribute });
    IFeatureLayer layer = stub(IFeatureLayer.class, "getAttributeConfiguration", configuration);
    IAttributeCustomizations customizations = stub(IAttributeCustomizations.class, "isMandatory",
        new IOException("repository not readable"));
    IAttributeValueProvider emptyValues = stub(IAttributeValueProvider.class, "getAttributeValue", null);

    // The expected ValidationException shows that a failed isMandatory lookup is not treated as
    // the field being optional.
    new MandatoryFieldValidator(customizations, layer).validate(emptyValues);
  }
}
