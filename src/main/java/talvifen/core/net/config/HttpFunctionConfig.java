/*
 * Declares the type only; it has no members.
 */
package talvifen.core.net.config;

public class HttpFunctionConfig {
}
