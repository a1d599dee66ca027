package com.valrovan.standin;

/** STAND-IN: the channel back end's routes and state, inside {@link BackendStandIn}. */
public class ChannelBackend {
    private final BackendStandIn server;

    ChannelBackend(BackendStandIn server) {
        this.server = server;
    }
}
