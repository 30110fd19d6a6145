package de.gallanix.cadenza.core.template.file;

// SKEL
public interface IFileNameExistenceChecker
{
}
