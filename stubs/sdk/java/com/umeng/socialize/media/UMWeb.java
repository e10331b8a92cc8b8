/*
 * Stand-in for the Umeng share SDK's UMWeb: a web link to share, with its title, description and
 * thumbnail.
 */
package com.umeng.socialize.media;

public class UMWeb {

    /**
     * Keeps nothing; Umeng's UMWeb stores the link and its details.
     */
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
