/*
 * Empty final class with no members, so it holds no state or behavior.
 */
package com.example.cuan;

public final class CuOneApplication_ComponentTreeDeps {
}
