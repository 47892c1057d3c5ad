/*
 * Final subclass of CoroutineLauncher with no members of its own.
 */
package unnamed;

public final class Launcher extends CoroutineLauncher {
}
