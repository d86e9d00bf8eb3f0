/*
 * Holds one shared OptionsHolder, built with argument 0, as the default instance.
 */
package unnamed;

public abstract class Defaults {
    public static final OptionsHolder DEFAULT_INSTANCE = new OptionsHolder(0);
}
