/*
 * Plugs layer popup creation into the map's popup extension point. The constructor captures and
 * null-checks every collaborator. Each createPopupMenu call hands them, together with the theme
 * and the context's map model, to a new LayerPanelPopupFactory, which builds the menu. Nothing is
 * cached between calls, so every popup is built from scratch for the theme it was requested for.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.module.FeatureViewActionFactoryRegistry;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gis.gisterm.pro.map.layer.ILayerPopupFactoryExtension;
import de.gallanix.gisterm.pro.layer.popup.factory.ISpecializedMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryProvider;

import javax.swing.JPopupMenu;

import net.gallanix.commons.core.util.Ensure;

public class LayerPopupFactoryExtension implements ILayerPopupFactoryExtension {

  private final GisTermProCustomizations customizations;
  private final IGisTermMenuFactoryProvider menuItemFactoryRegistry;
  private final String nullValueDisplayText;
  private final FeatureViewActionFactoryRegistry featureViewActionFactoryRegistry;
  private final IExtensionProvider extensionProvider;
  private final IRegistry<ISpecializedMenuFactory> specializedMenuFactoryRegistry;

  @SuppressWarnings("boxing")
  public LayerPopupFactoryExtension(
      final GisTermProCustomizations customizations,
      final IGisTermMenuFactoryProvider menuItemFactoryRegistry,
      final FeatureViewActionFactoryRegistry featureViewActionFactoryRegistry,
      final IRegistry<ISpecializedMenuFactory> specializedMenuFactoryRegistry,
      final String nullValueDisplayText,
      final IExtensionProvider extensionProvider) {
    // All six arguments are rejected when null, including the display text for null values, so
    // createPopupMenu can pass them on without further checks.
    Ensure.ensureArgumentNotNull(customizations);
    Ensure.ensureArgumentNotNull(menuItemFactoryRegistry);
    Ensure.ensureArgumentNotNull(featureViewActionFactoryRegistry);
    Ensure.ensureArgumentNotNull(nullValueDisplayText);
    Ensure.ensureArgumentNotNull(extensionProvider);
    Ensure.ensureArgumentNotNull(specializedMenuFactoryRegistry);
    this.customizations = customizations;
    this.menuItemFactoryRegistry = menuItemFactoryRegistry;
    this.featureViewActionFactoryRegistry = featureViewActionFactoryRegistry;
    this.nullValueDisplayText = nullValueDisplayText;
    this.extensionProvider = extensionProvider;
    this.specializedMenuFactoryRegistry = specializedMenuFactoryRegistry;
  }

  @Override
  public JPopupMenu createPopupMenu(final ITheme theme, final IMapSelectionContext context) {
    // A new factory is created per call, so no state carries over between popups; the context
    // supplies its map model to the constructor and is passed again to build the menu.
    return new LayerPanelPopupFactory(
        theme,
        context.getMapModel(),
        customizations,
        menuItemFactoryRegistry,
        specializedMenuFactoryRegistry,
        featureViewActionFactoryRegistry,
        nullValueDisplayText,
        extensionProvider).createPopupMenu(context);
  }
}
