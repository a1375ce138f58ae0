/*
 * Empty options type that the login and user-info calls take.
 */
package sdk.platform.core.util;

public class LoginOptions {
}
