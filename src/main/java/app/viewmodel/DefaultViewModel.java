package app.viewmodel;

/**
 * Adds no members; all behaviour comes from CallRepository.
 */
public class DefaultViewModel extends CallRepository {}
