/*
 * Empty class with no members or annotations.
 */
package signin;

public final class SignUpModule {
}
