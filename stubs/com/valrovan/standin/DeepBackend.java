package com.valrovan.standin;

/** STAND-IN: the deep back end's routes and state, inside {@link BackendStandIn}. */
public class DeepBackend {
    private final BackendStandIn server;

    DeepBackend(BackendStandIn server) {
        this.server = server;
    }
}
