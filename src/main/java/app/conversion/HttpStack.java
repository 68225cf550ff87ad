package app.conversion;

import java.io.IOException;

import app.request.Request;

/** Sends one request over the wire and returns the raw response. */
public abstract class HttpStack {
    public abstract com.facebook.e_2 performRequest(Request request) throws IOException;
}
