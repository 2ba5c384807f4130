package com.galvino.hardhittercharge.net;

import java.net.URI;

/**
 * The one setting that points the app at a stand-in of its backend on this machine: the system
 * property charge.standin = "host:port". HTTP goes to http://host:port with the request's own path
 * and query, the charging socket to host:port+1 and the websocket to ws://host:port+2. Unset, every
 * address stays as the code names it.
 */
public class ServerAddress {
    public static final String PROPERTY = "charge.standin";

    private static String host() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : value.substring(0, value.lastIndexOf(':'));
    }

    private static int port() {
        String value = System.getProperty(PROPERTY);
        return Integer.parseInt(value.substring(value.lastIndexOf(':') + 1));
    }

    /**
     * An http(s) URL of the backend, with scheme, host and port replaced when the setting is given.
     */
    public static String http(String url) {
        String host = host();
        if (host == null || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return "http://" + host + ":" + port() + (path < 0 ? "/" : url.substring(path));
    }

    public static String socketHost(String host) {
        String standIn = host();
        return standIn == null ? host : standIn;
    }

    public static int socketPort(int port) {
        return host() == null ? port : port() + 1;
    }

    public static URI websocket(URI uri) {
        String host = host();
        if (host == null || uri.getHost() == null) {
            return uri;
        }
        return URI.create("ws://" + host + ":" + (port() + 2) + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
    }
}
