/*
 * Account role: administrator or default user.
 */
package bet.astral.auth.module.user;

public enum UserType {
    ADMIN,
    DEFAULT
}
