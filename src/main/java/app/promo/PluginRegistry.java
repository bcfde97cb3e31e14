/*
 * Registers a DefaultPlugin in the shared static list and starts it; errors are swallowed, so a
 * failed start still leaves the entry.
 */
package app.promo;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    public static List<Plugin> plugins = new ArrayList();

    public static void startPlugins(ContextProvider contextProvider) {
        try {
            Plugin plugin = new DefaultPlugin();
            plugins.add(plugin);
            plugin.start(contextProvider);
        } catch (NoClassDefFoundError | Exception unused) {
        }
    }
}
