package net.gallanix.commons.core.exception;

/** Handles an exception that no caller could handle. */
public interface IExceptionHandler
{
  void handle(Throwable exception);
}
