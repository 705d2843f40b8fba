/*
 * Two-valued outcome of an authentication check: denied or accepted.
 */
package bet.astral.auth;

public enum AuthResponse {
    DENIED,
    ACCEPTED
}
