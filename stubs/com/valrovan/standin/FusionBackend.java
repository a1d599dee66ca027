package com.valrovan.standin;

/** STAND-IN: the fusion back end's routes and state, inside {@link BackendStandIn}. */
public class FusionBackend {
    private final BackendStandIn server;

    FusionBackend(BackendStandIn server) {
        this.server = server;
    }
}
