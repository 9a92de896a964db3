/* Stand-in for io.realm.Case: whether a string condition ignores letter case. */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
