/*
 * Places the proxy view inside a fold-out dialog page and passes focus requests on to it. The view
 * is created only when the page first builds its content.
 */
package de.gallanix.gis.webmapclient.dialog;

import javax.swing.JComponent;

import net.gallanix.commons.swing.dialog.foldout.AbstractFoldOutPage;

public class ProxyFoldOutPage extends AbstractFoldOutPage {

  private final ProxyConfigurationModel model;

  private ProxyConfigurationView proxyFoldOutView;

  public ProxyFoldOutPage(ProxyConfigurationModel model) {
    this.model = model;
  }

  @Override
  protected JComponent createContent() {
    // The view exists only after this has run.
    proxyFoldOutView = new ProxyConfigurationView(model);
    return proxyFoldOutView.getContent();
  }

  @Override
  public void requestFocus() {
    // Requires createContent to have run already, because until then the view field is null.
    proxyFoldOutView.requestFocus();
  }

}
