package builtin;

import modules.ModuleRegistrar;

/** The module used when no other reads the stream; the stand-in player decodes nothing. */
public final class DefaultModule extends ModuleRegistrar {
}
