package com.galdelio.eight.stubserver;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server's shared state, kept in memory. */
public class Store {

    /** Uploaded files by the path the upload returned. */
    public final Map<String, byte[]> files = new HashMap<>();
}
