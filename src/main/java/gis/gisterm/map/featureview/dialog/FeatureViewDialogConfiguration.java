/*
 * Holds what a feature view dialog is built from: the text shown for null values, a provider that
 * yields the toolbar action factories, and an extension provider. The array constructor wraps a
 * fixed array in a StaticProvider and hands off to the provider constructor, which rejects null
 * arguments. The deprecated fallback builds an instance from module-wide state and reads the
 * action factories from the module registry each time its provider is asked.
 */
package gis.gisterm.map.featureview.dialog;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.module.FeatureViewActionFactoryRegistry;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.featureview.IFeatureViewActionFactory;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.provider.StaticProvider;
import net.gallanix.commons.core.util.Ensure;

public class FeatureViewDialogConfiguration {

  private final String nullValueDisplayText;
  private final IProvider<IFeatureViewActionFactory[]> actionFactoryProvider;
  private final IExtensionProvider extensionProvider;

  public FeatureViewDialogConfiguration(
      IFeatureViewActionFactory[] actionFactories,
      String nullValueDisplayText,
      IExtensionProvider extensionProvider) {
    // Wrapping the array means callers only ever deal with a provider, but the factories returned
    // stay fixed to this array.
    this(
        new StaticProvider<IFeatureViewActionFactory[]>(actionFactories),
        nullValueDisplayText,
        extensionProvider);
  }

  public FeatureViewDialogConfiguration(
      IProvider<IFeatureViewActionFactory[]> actionFactoryProvider,
      String nullValueDisplayText,
      IExtensionProvider extensionProvider) {
    // Every argument is checked before any field is assigned, so a null argument fails
    // construction before any field is set.
    Ensure.ensureArgumentNotNull(actionFactoryProvider);
    Ensure.ensureArgumentNotNull(nullValueDisplayText);
    Ensure.ensureArgumentNotNull(extensionProvider);
    this.actionFactoryProvider = actionFactoryProvider;
    this.nullValueDisplayText = nullValueDisplayText;
    this.extensionProvider = extensionProvider;
  }

  public String getNullValueDisplayText() {
    return nullValueDisplayText;
  }

  public IProvider<IFeatureViewActionFactory[]> getActionFactoryProvider() {
    return actionFactoryProvider;
  }

  @Deprecated
  public static FeatureViewDialogConfiguration createFallBackInstance() {
    String nullValueDisplayText = ServiceUtilities.getNullValueDisplayText();
    // The registry lookup is deferred to getObject, so each call reads the registry's current
    // factories; GIStermModule must have an instance and module object at that time.
    IProvider<IFeatureViewActionFactory[]> actionFactoryProvider = new IProvider<IFeatureViewActionFactory[]>() {
      @Override
      public IFeatureViewActionFactory[] getObject() {
        GisTermModuleObject moduleObject = GIStermModule.getInstance().getModuleObject();
        FeatureViewActionFactoryRegistry registry = moduleObject.getRegistries().getFeatureViewActionFactoryRegistry();
        return registry.getActionFactories();
      }
    };
    // Unlike the factories, the extension provider is looked up once, when the fallback instance
    // is created.
    IExtensionProvider extensionProvider = GIStermModule.getInstance().getPlatform().getExtensionProvider();
    return new FeatureViewDialogConfiguration(actionFactoryProvider, nullValueDisplayText, extensionProvider);
  }

  /**
   * Declared final, so subclasses cannot change which extension provider is returned.
   */
  public final IExtensionProvider<IPlatformExtension> getExtensionProvider() {
    return extensionProvider;
  }
}
