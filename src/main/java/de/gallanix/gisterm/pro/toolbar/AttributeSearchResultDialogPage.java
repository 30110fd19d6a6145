/*
 * Dialog page that shows the items of an attribute search result in a feature view panel, under a
 * fixed explanatory message and title. Close requests from the panel are routed to the page's
 * finish request, and the page message stays the default given to the superclass.
 */
package de.gallanix.gisterm.pro.toolbar;

import gis.gisterm.dialog.FeatureLayerAttributeSearchResult;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.map.featureview.dialog.FeatureViewModel;
import gis.gisterm.map.featureview.dialog.FeatureViewPanel;
import gis.gisterm.map.featureview.dialog.IFeatureViewDialogDisposer;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class AttributeSearchResultDialogPage extends AbstractDialogPage {

  private final FeatureLayerAttributeSearchResult searchResult;
  private final FeatureViewDialogConfiguration configuration;

  public AttributeSearchResultDialogPage(FeatureLayerAttributeSearchResult searchResult, FeatureViewDialogConfiguration configuration) {
    super(new BasicMessage("Es werden alle Objekte angezeigt, bei denen die Attributsuche einen Treffer ergab. " +
    		"Die Objekte wurden zudem in der Karte selektiert.")); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(configuration);
    // Not null-checked, unlike configuration; a null result only fails later, when createContent
    // reads its items.
    this.searchResult = searchResult;
    this.configuration = configuration;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public String getTitle() {
    return "Suchergebnis"; //$NON-NLS-1$
  }

  @Override
  public JComponent createContent() {
    // Bridges the panel's dispose request to the page's finish request, so closing from inside the
    // panel goes through the page's own finish path.
    IFeatureViewDialogDisposer dialogDisposer = new IFeatureViewDialogDisposer() {
      @Override
      public void disposeDialog() {
        fireRequestFinish();
      }
    };

    // Each call builds a new panel and a new feature view model over the result items.
    FeatureViewPanel panel = new FeatureViewPanel(configuration, dialogDisposer, new FeatureViewModel(searchResult.getResultItems()));
    return panel.getContent();
  }
}
