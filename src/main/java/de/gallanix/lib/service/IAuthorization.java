package de.gallanix.lib.service;

/**
 * The credentials a user logs in with.
 */
public interface IAuthorization
{
  String getUserName();

  String getPassword();

  /** @return whether this stands for the anonymous (not logged in) user */
  boolean isAnonymous();
}
