/*
 * Declares an empty public class in the hooks package.
 */
package bet.astral.guiman.hooks;

public class MPAPIHook {
}
