// Local stand-in of the live service (the real service is not rebuilt here): starts the HTTP
// stand-in (LiveHttpServer) and the room socket stand-in (LiveSocketServer) on free loopback ports,
// sharing one LiveState loaded from live-service.json, and points the app's settings at them.
package com.tg.live.stub.server;

import com.tg.live.util.UrlBuilder;

import java.io.IOException;

public final class LiveService {

    /** The ports of a running stand-in. */
    public static final class Ports {
        public final int http;
        public final int socket;

        Ports(int http, int socket) {
            this.http = http;
            this.socket = socket;
        }

        public String baseUrl() {
            return "http://127.0.0.1:" + http;
        }

        @Override
        public String toString() {
            return "http " + http + ", socket " + socket;
        }
    }

    private static LiveState state;
    private static LiveHttpServer httpServer;
    private static LiveSocketServer socketServer;
    private static Ports ports;

    private LiveService() {
    }

    /** Starts both servers (once per process; later calls return the same ports). */
    public static synchronized Ports start() throws IOException {
        if (ports != null) {
            return ports;
        }
        state = LiveState.load();
        httpServer = new LiveHttpServer(state);
        socketServer = new LiveSocketServer(state);
        int http = httpServer.start();
        int socket = socketServer.start();
        ports = new Ports(http, socket);
        socketServer.rooms.host = ports.baseUrl();
        return ports;
    }

    /** Starts the stand-in if needed and points the app at it (the live.server and live.socket settings, and RxHttp's domains). */
    public static synchronized Ports startAndPointApp() throws IOException {
        Ports p = start();
        pointAppAt(p);
        return p;
    }

    public static void pointAppAt(Ports p) {
        UrlBuilder.setServer(p.baseUrl());
        for (String domain : new String[]{"Live", "Api", "Index", "Pay"}) {
            rxhttp.RxHttp.setDomain(domain, p.baseUrl());
        }
        // BaseSocket reads this setting (BaseSocket.SERVER_PROPERTY) when it next connects; a
        // connection to an earlier stand-in is closed first.
        com.tg.live.net.socket.BaseSocket.setServer("127.0.0.1", p.socket);
    }

    public static synchronized void stop() {
        if (httpServer != null) httpServer.stop();
        if (socketServer != null) socketServer.stop();
        httpServer = null;
        socketServer = null;
        state = null;
        ports = null;
    }

    public static LiveState state() {
        return state;
    }

    public static LiveHttpServer http() {
        return httpServer;
    }

    public static LiveSocketServer socket() {
        return socketServer;
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        Ports p = start();
        System.out.println("live service stand-in: " + p.baseUrl() + " socket 127.0.0.1:" + p.socket);
        Thread.currentThread().join();
    }
}
