// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yychosesdk.models.album.entity;

/**
 * Stand-in for the chooser library's picked picture: a file the app can read.
 */
public class Photo {

    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
