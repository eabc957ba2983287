package app.modules;

/** A module that reads one stream format; the same as app.extractor.ModuleRegistrar. */
public abstract class ModuleRegistrar extends app.extractor.ModuleRegistrar {
}
