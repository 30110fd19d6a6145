package de.gallanix.gis.gisterm.pro.edit.attributes;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;

import net.gallanix.commons.swing.dialog.input.text.IAttributeContext;

/**
 * Attribute context handed to the input panels before the values they edit exist; the provider of
 * the current values is set once all panels have been built.
 */
public class DelegatingAttributeContext implements IAttributeContext {

  private IAttributeValueProvider delegate;

  public DelegatingAttributeContext() {
    this(null);
  }

  public DelegatingAttributeContext(IAttributeValueProvider delegate) {
    this.delegate = delegate;
  }

  public void setDelegate(IAttributeValueProvider delegate) {
    this.delegate = delegate;
  }

  public IAttributeValueProvider getDelegate() {
    return delegate;
  }

  /**
   * Null while no delegate has been set.
   */
  @Override
  public Object getAttributeValue(String attributeName) {
    return delegate == null ? null : delegate.getAttributeValue(attributeName);
  }
}
