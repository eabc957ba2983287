package modules;

/** A module that reads one stream format; the same as app.modules.ModuleRegistrar. */
public abstract class ModuleRegistrar extends app.modules.ModuleRegistrar {
}
