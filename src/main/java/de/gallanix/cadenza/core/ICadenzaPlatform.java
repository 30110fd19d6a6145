package de.gallanix.cadenza.core;

import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IExtensionRegistry;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.jmx.JmxRegistry;
import de.gallanix.cadenza.core.license.ICadenzaLicense;
import de.gallanix.cadenza.core.model.AbstractSessionInitializer;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModelCreationListener;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleContext;
import de.gallanix.cadenza.core.navigator.IRawNodeGenerator;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.properties.ICadenzaProperties;
import de.gallanix.cadenza.core.repository.itemdata.RepositoryItemDataPersisterRegistry;
import de.gallanix.cadenza.core.usermanagement.UserManagementData;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;

import net.gallanix.cadenza.accessmanager.security.LoginFailedException;

/**
 * The platform the program runs on: the installed modules, the extensions, the environment and
 * the login that creates a model for the user.
 */
public interface ICadenzaPlatform extends IModuleContext
{
  /** The installed module of the class, or null if it is not installed. */
  <M extends ICoreModule<?, ?>> M getModule(Class<M> moduleClass);

  /** The installed module of the class; fails if it is not installed. */
  <M extends ICoreModule<?, ?>> M getRequiredModule(Class<M> moduleClass);

  /** The installed modules in the order they were initialized. */
  List<ICoreModule<?, ?>> getModules();

  IExtensionProvider<IPlatformExtension> getExtensionProvider();

  IExtensionRegistry<IPlatformExtension> getExtensionRegistry();

  /** The licence the platform runs under, or null if there is none. */
  ICadenzaLicense getLicense();

  IEnvironment getEnvironment();

  ICadenzaProperties getProperties();

  Locale getLocale();

  JmxRegistry getJmxRegistry();

  IObjectTypeRegistry getObjectTypeRegistry();

  RepositoryItemDataPersisterRegistry getRepositoryItemDataPersisterRegistry();

  UserManagementData getUserManagementData();

  /** Whether table results are offered to the user. */
  boolean isResultUsed();

  void addPlatformRawNodeGenerator(IRawNodeGenerator generator);

  List<IRawNodeGenerator> getPlatformRawNodeGenerators();

  void addCadenzaModelCreationListener(ICadenzaModelCreationListener listener);

  /** Runs the initializer on each model created from now on, after the creation listeners. */
  void queueCadenzaModelInitializer(AbstractSessionInitializer initializer);

  ICadenzaModel loginAnonymous() throws RemoteException, LoginFailedException;

  ICadenzaModel login(String userName, String password) throws RemoteException, LoginFailedException;

  /** The model of the last login, or null before the first login. */
  ICadenzaModel getCadenzaModel();
}
