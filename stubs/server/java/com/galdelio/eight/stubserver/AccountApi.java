package com.galdelio.eight.stubserver;

/** Account and company membership methods. */
public class AccountApi {

    public static void register(StubServer server) {
    }
}
