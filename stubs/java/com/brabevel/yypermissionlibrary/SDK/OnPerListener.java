// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yypermissionlibrary.SDK;

/**
 * Stand-in for the permission library's answer: whether the permission is held, and its name.
 */
public interface OnPerListener {
    void result(boolean isGranted, String permission);
}
