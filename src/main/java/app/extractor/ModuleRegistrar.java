package app.extractor;

/** Reads one container format (media3 Extractor); the stand-in player decodes nothing. */
public abstract class ModuleRegistrar {
}
